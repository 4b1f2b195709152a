/*
 * Butter Knife binding for the first register step. It assigns eight views to the activity and
 * nulls them on unbind; since it attaches no listeners, target is the only reference it keeps.
 */
package com.miletro.miletro.ui.register.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

/**
 * Binds the phone, code and area views of the first register step; their listeners are set in code.
 */
public class ApplyStepOneActivity_Unbinder<T extends ApplyStepOneActivity> implements Unbinder {
  protected T target;

  public ApplyStepOneActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edLoginCode = finder.findRequiredViewAsType(source, R.id.ed_login_code, "field 'edLoginCode'", EditText.class);
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Looked up as ClearEditText, not EditText, so the view at that id must be a ClearEditText or
    // the type check throws.
    target.edLoginPhoneByCode = finder.findRequiredViewAsType(source, R.id.ed_login_phone_by_code, "field 'edLoginPhoneByCode'", ClearEditText.class);
    target.btnPhoneNext = finder.findRequiredViewAsType(source, R.id.btn_phone_next, "field 'btnPhoneNext'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAreaNum = finder.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
    // llChooseArea and the other views get fields only; clicks on them are not wired by this
    // class.
    target.llChooseArea = finder.findRequiredViewAsType(source, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.edLoginCode = null;
    target.tvGetCode = null;
    target.edLoginPhoneByCode = null;
    target.btnPhoneNext = null;
    target.tvArea = null;
    target.tvAreaNum = null;
    target.llChooseArea = null;

    // Clearing target last is what marks the binding as already used.
    this.target = null;
  }
}
