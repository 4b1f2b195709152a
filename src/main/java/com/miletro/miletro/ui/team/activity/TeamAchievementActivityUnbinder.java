/*
 * Wires the views of a TeamAchievementActivity into its fields and routes clicks on the day-select
 * view to daySelectHandle. The constructor looks up each view by id through the Finder and writes
 * it into the target. unbind() then nulls those same fields and detaches the click listener, so
 * the two methods must stay in step whenever a field is added or removed. Each instance binds once
 * and can be unbound once.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class TeamAchievementActivityUnbinder<T extends TeamAchievementActivity>
        implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can remove the click listener set on it; the target's own TextView
     * field is cleared separately.
     */
    private View daySelectView;

    public TeamAchievementActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.main_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
        // This one lookup serves as both the field value and the click source, so its description
        // names both the field and the method.
        View view = finder.findRequiredView(source, R.id.tv_day_select, "field 'mDaySelectView' and method 'daySelectHandle'");
        target.mDaySelectView = finder.castView(view, R.id.tv_day_select, "field 'mDaySelectView'", TextView.class);
        daySelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.daySelectHandle();
            }
        });
        target.mTitleViewArea = finder.findRequiredViewAsType(source, R.id.rl_title_view, "field 'mTitleViewArea'", RelativeLayout.class);
        target.mBackView = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call fails here, because the first one cleared target as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mDaySelectView = null;
        target.mTitleViewArea = null;
        target.mBackView = null;
        target.mTitleView = null;

        daySelectView.setOnClickListener(null);
        daySelectView = null;

        this.target = null;
    }
}
