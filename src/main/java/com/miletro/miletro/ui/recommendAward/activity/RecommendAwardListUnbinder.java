/*
 * Binds the award list activity's toolbar, tab layout, view pager and three text views from the
 * source by id. unbind nulls those same six fields and then the target. No listeners are attached,
 * so unbinding only clears references, and a second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class RecommendAwardListUnbinder<T extends RecommendAwardListActivity> implements Unbinder {
  protected T target;

  public RecommendAwardListUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one of the wrong class, makes its lookup fail during construction, before
    // the later fields are set.
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.tlTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", TabLayout.class);
    target.vpViewPager = finder.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.tvAwardSum = finder.findRequiredViewAsType(source, R.id.tv_award_sum, "field 'tvAwardSum'", TextView.class);
    target.tvMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvRecommendTimeExplain = finder.findRequiredViewAsType(source, R.id.tv_recommend_time_explain, "field 'tvRecommendTimeExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target is the marker that bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.tlTabLayout = null;
    target.vpViewPager = null;
    target.tvAwardSum = null;
    target.tvMoneyTitle = null;
    target.tvRecommendTimeExplain = null;

    this.target = null;
  }
}
