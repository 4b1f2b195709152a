/*
 * Wires a FirstSettingPwdActivity's views at construction. The toolbar and password field are
 * looked up as typed fields. The password-check icon and the confirm text both send clicks to
 * target.onViewClicked through debouncing listeners. Both clickable views are also kept in private
 * fields, so unbind can detach their listeners before it clears the target's references.
 */
package com.miletro.miletro.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class FirstSettingPwdActivity_Unbinder<T extends FirstSettingPwdActivity> implements Unbinder {
  protected T target;

  private View ivCheckPwdView;

  private View tvConfirmView;

  public FirstSettingPwdActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.edLoginPwd = finder.findRequiredViewAsType(source, R.id.ed_login_pwd, "field 'edLoginPwd'", EditText.class);
    View view;
    // The icon is both a field and a click source, so it is first found as a plain View and then
    // cast, and that same View gets the listener.
    view = finder.findRequiredView(source, R.id.iv_check_pwd, "field 'ivCheckPwd' and method 'onViewClicked'");
    target.ivCheckPwd = finder.castView(view, R.id.iv_check_pwd, "field 'ivCheckPwd'", ImageView.class);
    ivCheckPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_confirm has no field on the activity; only its click is bound, so onViewClicked receives
    // both clicks and tells them apart by the clickedView passed.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.edLoginPwd = null;
    target.ivCheckPwd = null;

    // Listeners are removed from the held views before they are dropped, so these views stop
    // calling into the activity after unbind.
    ivCheckPwdView.setOnClickListener(null);
    ivCheckPwdView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
