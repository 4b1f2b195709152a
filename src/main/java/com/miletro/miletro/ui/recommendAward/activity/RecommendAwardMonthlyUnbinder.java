/*
 * Fills the monthly award activity's six view fields from the source by id and routes back-button
 * clicks to the target's back(). unbind reverses this: it nulls the six fields, removes the back
 * listener and drops the target. Calling unbind twice therefore throws IllegalStateException.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class RecommendAwardMonthlyUnbinder<T extends RecommendAwardMonthlyActivity> implements Unbinder {
  protected T target;

  /**
   * This view is held so that unbind can detach the listener set on it below.
   */
  private View backView;

  public RecommendAwardMonthlyUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.easyRl = finder.findRequiredViewAsType(source, R.id.easy_rl, "field 'easyRl'", EasyRefreshLayout.class);
    target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
    target.tvMonthlySum = finder.findRequiredViewAsType(source, R.id.tv_monthly_sum, "field 'tvMonthlySum'", TextView.class);
    target.tvMonthlyType = finder.findRequiredViewAsType(source, R.id.tv_monthly_type, "field 'tvMonthlyType'", TextView.class);
    // The back view is looked up without a type, because only its click listener is needed. The
    // quoted text names back() if the lookup fails.
    View view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvEdit = null;
    target.easyRl = null;
    target.rlCommon = null;
    target.tvMonthlySum = null;
    target.tvMonthlyType = null;

    // Removing the listener releases the target captured by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
