/*
 * Butter Knife's ViewBinder for ForgetSafePasswordActivity. bind hands the target, finder and
 * source to a new ForgetSafePasswordActivityUnbinder and returns it.
 */
package com.miletro.miletro.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class ForgetSafePasswordActivity_ViewBinder implements butterknife.internal.ViewBinder<ForgetSafePasswordActivity> {
    @Override
    public Unbinder bind(Finder finder, ForgetSafePasswordActivity target, Object source) {
        return new ForgetSafePasswordActivityUnbinder<>(target, finder, source);
    }
}
