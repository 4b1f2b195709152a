/*
 * Binds TeamAchievementDetailActivity's views and clicks in the constructor and releases them in
 * unbind. Four views are fetched and type-checked straight into the activity's fields. The three
 * hideable rows are fetched once, cast into their fields and also kept for their listeners. The
 * sum-stock and stock-detail rows are kept only for their listeners. All five listeners forward to
 * onViewClicked, and unbind clears the fields and listeners and works only once.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of TeamAchievementDetailActivity.
 */
public class TeamAchievementDetailActivityUnbinder<T extends TeamAchievementDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    protected T target;

    /**
     * These row views are held only so that unbind can remove their click listeners.
     */
    private View viewLlMemberTeam;

    private View viewLlMemberAchievement;

    private View viewLlMemberSumStock;

    private View viewLlMemberStockDetail;

    private View viewLlMemberLocation;

    public TeamAchievementDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The string argument is the description used when the view cannot be found or is of the
        // wrong type.
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        // The team, achievement and location rows are both fields and click targets, so one lookup
        // feeds both the cast and the stored listener view.
        view = finder.findRequiredView(source, R.id.ll_member_team, "field 'llMemberTeam' and method 'onViewClicked'");
        target.llMemberTeam = finder.castView(view, R.id.ll_member_team, "field 'llMemberTeam'", LinearLayout.class);
        viewLlMemberTeam = view;
        view = finder.findRequiredView(source, R.id.ll_member_achievement, "field 'llMemberAchievement' and method 'onViewClicked'");
        target.llMemberAchievement = finder.castView(view, R.id.ll_member_achievement, "field 'llMemberAchievement'", LinearLayout.class);
        viewLlMemberAchievement = view;
        view = finder.findRequiredView(source, R.id.ll_member_location, "field 'llMemberLocation' and method 'onViewClicked'");
        target.llMemberLocation = finder.castView(view, R.id.ll_member_location, "field 'llMemberLocation'", LinearLayout.class);
        viewLlMemberLocation = view;
        // These two rows have no activity field, so only the raw View is stored.
        view = finder.findRequiredView(source, R.id.ll_member_sum_stock, "method 'onViewClicked'");
        viewLlMemberSumStock = view;
        view = finder.findRequiredView(source, R.id.ll_member_stock_detail, "method 'onViewClicked'");
        viewLlMemberStockDetail = view;
        // DebouncingOnClickListener drops rapid repeat clicks. doClick passes on the tapped view
        // so that onViewClicked can switch on its id.
        viewLlMemberTeam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewLlMemberAchievement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewLlMemberSumStock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewLlMemberStockDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewLlMemberLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the seven activity fields this binder assigned, so the activity no longer holds
        // these views.
        target.toolBar = null;
        target.civAvatar = null;
        target.tvName = null;
        target.tvLevel = null;
        target.llMemberTeam = null;
        target.llMemberAchievement = null;
        target.llMemberLocation = null;

        // Listeners are removed before the references are dropped, so the rows no longer call back
        // into the activity.
        viewLlMemberTeam.setOnClickListener(null);
        viewLlMemberTeam = null;
        viewLlMemberAchievement.setOnClickListener(null);
        viewLlMemberAchievement = null;
        viewLlMemberSumStock.setOnClickListener(null);
        viewLlMemberSumStock = null;
        viewLlMemberStockDetail.setOnClickListener(null);
        viewLlMemberStockDetail = null;
        viewLlMemberLocation.setOnClickListener(null);
        viewLlMemberLocation = null;

        // Cleared last; this is what makes a repeated call throw.
        this.target = null;
    }
}
