/*
 * Connects the award detail activity's view fields to its layout and later undoes that connection.
 * The constructor looks up twelve views in the source by id and stores them on the target. It also
 * attaches a listener to the back view that calls the target's back(). unbind nulls the same
 * twelve fields, detaches the back listener and drops the target, so it may run only once; a
 * second call throws IllegalStateException.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class RecommendAwardDetailUnbinder<T extends RecommendAwardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so that unbind can remove the click listener set on it.
   */
  private View backView;

  public RecommendAwardDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not of the given class. The
    // quoted text names the field in that failure message.
    target.scContent = finder.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    target.tvAwardMoney = finder.findRequiredViewAsType(source, R.id.tv_award_money, "field 'tvAwardMoney'", TextView.class);
    target.tvAwardLayer = finder.findRequiredViewAsType(source, R.id.tv_award_layer, "field 'tvAwardLayer'", TextView.class);
    target.tvAwardName = finder.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tvAwardName'", TextView.class);
    target.tvAwardTime = finder.findRequiredViewAsType(source, R.id.tv_award_time, "field 'tvAwardTime'", TextView.class);
    target.tvAwardType = finder.findRequiredViewAsType(source, R.id.tv_award_type, "field 'tvAwardType'", TextView.class);
    target.tvAwardPerson = finder.findRequiredViewAsType(source, R.id.tv_award_person, "field 'tvAwardPerson'", TextView.class);
    target.tvAwardLevel = finder.findRequiredViewAsType(source, R.id.tv_award_level, "field 'tvAwardLevel'", TextView.class);
    target.tvAwardReason = finder.findRequiredViewAsType(source, R.id.tv_award_reason, "field 'tvAwardReason'", TextView.class);
    target.tvAwardExplain = finder.findRequiredViewAsType(source, R.id.tv_award_explain, "field 'tvAwardExplain'", TextView.class);
    target.btnLabel = finder.findRequiredViewAsType(source, R.id.btn_label, "field 'btnLabel'", TextView.class);
    target.tvAgentLevelTitle = finder.findRequiredViewAsType(source, R.id.tv_agent_level_title, "field 'tvAgentLevelTitle'", TextView.class);
    View view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling the target's back().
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

    target.scContent = null;
    target.tvAwardMoney = null;
    target.tvAwardLayer = null;
    target.tvAwardName = null;
    target.tvAwardTime = null;
    target.tvAwardType = null;
    target.tvAwardPerson = null;
    target.tvAwardLevel = null;
    target.tvAwardReason = null;
    target.tvAwardExplain = null;
    target.btnLabel = null;
    target.tvAgentLevelTitle = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // anonymous listener after unbinding.
    backView.setOnClickListener(null);
    backView = null;

    // Nulling the target last is what makes a second unbind hit the IllegalStateException above.
    this.target = null;
  }
}
