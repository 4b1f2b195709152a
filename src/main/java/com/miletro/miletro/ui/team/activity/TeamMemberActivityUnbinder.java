/*
 * Binds the team member screen. The toolbar, tab layout, view pager, no-network layout and empty
 * layout go into the activity's fields. Taps on the no-network layout go to onViewClicked, and
 * taps on the agent-apply view go to toNewAgencyActivity. The constructor performs all lookups and
 * throws when a required id is absent; unbind reverses them, once.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of TeamMemberActivity.
 */
public class TeamMemberActivityUnbinder<T extends TeamMemberActivity> implements Unbinder {
    protected T target;

    private View viewLlNoNetwork;

    /**
     * Held only so unbind can detach its listener; no activity field receives this view.
     */
    private View viewTvAgentApplay;

    public TeamMemberActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // Found once, then cast for the field and kept for the click listener.
        view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork' and method 'onViewClicked'");
        target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        viewLlNoNetwork = view;
        target.mDataEmptyView = finder.findRequiredViewAsType(source, R.id.ll_data_empty, "field 'mDataEmptyView'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_agent_applay, "method 'toNewAgencyActivity'");
        viewTvAgentApplay = view;
        // Both listeners are debounced, so a double tap on either view calls its handler once.
        viewLlNoNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        viewTvAgentApplay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNewAgencyActivity();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, since target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.llNoNetwork = null;
        target.mDataEmptyView = null;

        // Listeners are detached so the views stop referencing the activity through the anonymous
        // listeners, which capture target.
        viewLlNoNetwork.setOnClickListener(null);
        viewLlNoNetwork = null;
        viewTvAgentApplay.setOnClickListener(null);
        viewTvAgentApplay = null;

        this.target = null;
    }
}
