/*
 * Butter Knife binding for the second application screen. The constructor assigns nine views to
 * the activity, including the name, password and sex controls, and puts a debounced listener on
 * close. unbind nulls the nine fields, takes the listener off close and clears target.
 */
package com.miletro.miletro.ui.register.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the profile fields. back() carries a bare @OnClick; as on the other two ApplyForUser screens, it is bound to close.
 */
public class ApplyForUserTwoActivity_Unbinder<T extends ApplyForUserTwoActivity> implements Unbinder {
  protected T target;

  private View viewClose;

  public ApplyForUserTwoActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing from the layout or the view is
    // not of the stated type, so the layout must supply all nine.
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.llSelectSexWoman = finder.findRequiredViewAsType(source, R.id.ll_select_sex_woman, "field 'llSelectSexWoman'", LinearLayout.class);
    target.llSelectSexMan = finder.findRequiredViewAsType(source, R.id.ll_select_sex_man, "field 'llSelectSexMan'", LinearLayout.class);
    target.ivSexMan = finder.findRequiredViewAsType(source, R.id.iv_sex_man, "field 'ivSexMan'", ImageView.class);
    target.ivSexWoman = finder.findRequiredViewAsType(source, R.id.iv_sex_woman, "field 'ivSexWoman'", ImageView.class);
    target.tvSelectCity = finder.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    // ivCheckPwd is bound only as a field; unlike ApplyStepThreeActivity_Unbinder, this class
    // gives the eye icon no click listener.
    target.ivCheckPwd = finder.findRequiredViewAsType(source, R.id.iv_check_pwd, "field 'ivCheckPwd'", ImageView.class);
    target.edUserName = finder.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edUserPwd = finder.findRequiredViewAsType(source, R.id.ed_user_pwd, "field 'edUserPwd'", EditText.class);
    // The quoted text is used only to describe this binding in Butter Knife's error if close is
    // missing.
    view = finder.findRequiredView(source, R.id.close, "method 'back'");
    viewClose = view;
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
    // One unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;
    target.llSelectSexWoman = null;
    target.llSelectSexMan = null;
    target.ivSexMan = null;
    target.ivSexWoman = null;
    target.tvSelectCity = null;
    target.ivCheckPwd = null;
    target.edUserName = null;
    target.edUserPwd = null;

    // The listener captures target, so removing it keeps the close view from holding on to the
    // activity.
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
