/*
 * Wires the last application screen for Butter Knife. The constructor assigns five views to the
 * activity and attaches a debounced listener to close. unbind nulls the five fields, removes that
 * listener and drops target.
 */
package com.miletro.miletro.ui.register.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the applicant card and the WeChat button; close goes to back().
 */
public class ApplyForUserThreeActivity_ViewBinding<T extends ApplyForUserThreeActivity> implements Unbinder {
  protected T target;

  private View viewClose;

  public ApplyForUserThreeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.ivUserSex = finder.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    // btnWechatSend gets only a field here; no click listener is attached to it in this binding.
    target.btnWechatSend = finder.findRequiredViewAsType(source, R.id.btn_wechat_send, "field 'btnWechatSend'", ImageView.class);
    view = finder.findRequiredView(source, R.id.close, "method 'back'");
    viewClose = view;
    // Debounced, so rapid repeated taps on close normally reach back() just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding; after it, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.ivUserSex = null;
    target.btnWechatSend = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
