/*
 * Connects TeamMemberAgencyFragment's view fields and its audit-bar click to a given view tree,
 * and undoes that. The constructor looks up every view by id and assigns it to the fragment,
 * keeping the audit bar so unbind can detach its listener. unbind must be called at most once.
 */
package com.miletro.miletro.ui.team.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.widget.EmptyRecyclerView;

/**
 * Binds the views and listeners of TeamMemberAgencyFragment.
 */
public class TeamMemberAgencyFragmentUnbinder<T extends TeamMemberAgencyFragment> implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    protected T target;

    private View viewLlAgentApply;

    public TeamMemberAgencyFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(source, R.id.easy_refresh, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
        target.llEmpty = finder.findRequiredViewAsType(source, R.id.id_empty_view, "field 'llEmpty'", LinearLayout.class);
        // The bar is fetched once as a plain view, then cast to the field type and also kept,
        // because it carries both a field and the click handler.
        view = finder.findRequiredView(source, R.id.ll_agent_apply, "field 'llAgentApply' and method 'toAuditList'");
        target.llAgentApply = finder.castView(view, R.id.ll_agent_apply, "field 'llAgentApply'", LinearLayout.class);
        viewLlAgentApply = view;
        target.tvAgentApply = finder.findRequiredViewAsType(source, R.id.tv_agent_apply, "field 'tvAgentApply'", TextView.class);
        // A debounced listener that forwards taps to toAuditList on the fragment.
        viewLlAgentApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAuditList();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEasyRefreshLayout = null;
        target.llEmpty = null;
        target.llAgentApply = null;
        target.tvAgentApply = null;

        // Detaching the listener drops its reference to the fragment before the view itself is
        // forgotten.
        viewLlAgentApply.setOnClickListener(null);
        viewLlAgentApply = null;

        this.target = null;
    }
}
