/*
 * Wires the first application screen for Butter Knife and undoes it. The constructor fills four
 * fields of the activity and attaches a debounced listener. unbind nulls those fields, detaches
 * the listener and drops target.
 */
package com.miletro.miletro.ui.register.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the phone and code views; close goes to back().
 */
public class ApplyForUserOneActivity_ViewBinding<T extends ApplyForUserOneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewClose;

  public ApplyForUserOneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.edLoginPhoneByCode = finder.findRequiredViewAsType(source, R.id.ed_login_phone_by_code, "field 'edLoginPhoneByCode'", EditText.class);
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.edLoginCode = finder.findRequiredViewAsType(source, R.id.ed_login_code, "field 'edLoginCode'", EditText.class);
    target.btnPhoneNext = finder.findRequiredViewAsType(source, R.id.btn_phone_next, "field 'btnPhoneNext'", TextView.class);
    view = finder.findRequiredView(source, R.id.close, "method 'back'");
    viewClose = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
    // fast double tap normally calls back() only once.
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
    // Only one unbind per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLoginPhoneByCode = null;
    target.tvGetCode = null;
    target.edLoginCode = null;
    target.btnPhoneNext = null;

    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
