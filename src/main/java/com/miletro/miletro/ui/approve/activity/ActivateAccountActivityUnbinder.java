/*
 * Connects ActivateAccountActivity's view fields to the layout and wires its two clickable views,
 * then undoes both. The constructor looks up each view by id through the Finder, casting it to the
 * field's type, and attaches debouncing listeners to btn_next and iv_back that both call
 * target.onViewClicked. unbind nulls every field, detaches those two listeners and drops the
 * target. unbind may run only once after construction, because a second call throws.
 */
package com.miletro.miletro.ui.approve.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the activation screen's task rows and user labels; iv_back and btn_next go to onViewClicked.
 */
public class ActivateAccountActivityUnbinder<T extends ActivateAccountActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener, because iv_back has no field on the activity.
   */
  private View viewIvBack;

  /**
   * The same view object as target.btnNext, kept here so unbind can reach it after the activity's
   * field is cleared.
   */
  private View viewBtnNext;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here, during
   * construction.
   */
  public ActivateAccountActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlOneTask = finder.findRequiredViewAsType(source, R.id.rl_one_task, "field 'rlOneTask'", RelativeLayout.class);
    target.rlTwoTask = finder.findRequiredViewAsType(source, R.id.rl_two_task, "field 'rlTwoTask'", RelativeLayout.class);
    target.ivIsActivate = finder.findRequiredViewAsType(source, R.id.iv_is_activate, "field 'ivIsActivate'", ImageView.class);
    // btn_next is fetched once as a plain View so that one object serves both the typed field and
    // the click listener. The description string names both uses.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    // A debouncing listener filters repeated rapid taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, so onViewClicked has to tell
        // btn_next from iv_back by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups need no listener and are plain typed finds.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAgentLevel = finder.findRequiredViewAsType(source, R.id.tv_user_agent_level, "field 'tvUserAgentLevel'", TextView.class);
    target.tvSuperName = finder.findRequiredViewAsType(source, R.id.tv_super_name, "field 'tvSuperName'", TextView.class);
    target.tvOneTaskName = finder.findRequiredViewAsType(source, R.id.tv_one_task_name, "field 'tvOneTaskName'", TextView.class);
    target.tvOneTaskDetail = finder.findRequiredViewAsType(source, R.id.tv_one_task_detail, "field 'tvOneTaskDetail'", TextView.class);
    target.ivOneIsComplete = finder.findRequiredViewAsType(source, R.id.iv_one_is_complete, "field 'ivOneIsComplete'", ImageView.class);
    target.tvOneIsComplete = finder.findRequiredViewAsType(source, R.id.tv_one_is_complete, "field 'tvOneIsComplete'", TextView.class);
    target.ivTwoIdentityIsComplete = finder.findRequiredViewAsType(source, R.id.iv_two_identity_is_complete, "field 'ivTwoIdentityIsComplete'", ImageView.class);
    target.tvTwoIdentityIsComplete = finder.findRequiredViewAsType(source, R.id.tv_two_identity_is_complete, "field 'tvTwoIdentityIsComplete'", TextView.class);
    target.tvTwoDepositIsComplete = finder.findRequiredViewAsType(source, R.id.tv_two_deposit_is_complete, "field 'tvTwoDepositIsComplete'", TextView.class);
    target.ivTwoDepositIsComplete = finder.findRequiredViewAsType(source, R.id.iv_two_deposit_is_complete, "field 'ivTwoDepositIsComplete'", ImageView.class);
    // iv_back is only clicked, never stored on the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard catches a second unbind, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbind.
    target.rlOneTask = null;
    target.rlTwoTask = null;
    target.ivIsActivate = null;
    target.btnNext = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAgentLevel = null;
    target.tvSuperName = null;
    target.tvOneTaskName = null;
    target.tvOneTaskDetail = null;
    target.ivOneIsComplete = null;
    target.tvOneIsComplete = null;
    target.ivTwoIdentityIsComplete = null;
    target.tvTwoIdentityIsComplete = null;
    target.tvTwoDepositIsComplete = null;
    target.ivTwoDepositIsComplete = null;

    // The listeners capture target, so detaching them stops a late tap from calling into the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    // Nulling target last makes any further unbind fail the guard above.
    this.target = null;
  }
}
