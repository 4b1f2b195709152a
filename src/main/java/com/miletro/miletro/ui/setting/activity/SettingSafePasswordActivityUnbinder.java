/*
 * Binds five views of SettingSafePasswordActivity's layout to the activity's fields by id through
 * finder, and nulls them again in unbind. No click listeners are set, so unbind has only fields to
 * clear. A view missing from the layout fails in the constructor with the quoted field name.
 */
package com.miletro.miletro.ui.setting.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;

/**
 * 安全密码
 */
public class SettingSafePasswordActivityUnbinder<T extends SettingSafePasswordActivity> implements Unbinder {
    protected T target;

    public SettingSafePasswordActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvSafePasswordTips = finder.findRequiredViewAsType(source, R.id.tv_safe_password_tips, "field 'tvSafePasswordTips'", TextView.class);
        target.gpvNormailTwice = finder.findRequiredViewAsType(source, R.id.gpv_normail_twice, "field 'gpvNormailTwice'", GridPasswordView.class);
        target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
        target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind call throws IllegalStateException
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.tvSafePasswordTips = null;
        target.gpvNormailTwice = null;
        target.btnNext = null;
        target.tvError = null;
        this.target = null;
    }
}
