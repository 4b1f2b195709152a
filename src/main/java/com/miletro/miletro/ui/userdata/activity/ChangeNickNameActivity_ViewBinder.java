/*
 * Connects ChangeNickNameActivity to Butter Knife binding by passing the target, finder and source
 * to a new ChangeNickNameActivityUnbinder.
 */
package com.miletro.miletro.ui.userdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeNickNameActivity_ViewBinder implements ViewBinder<ChangeNickNameActivity> {
    @Override
    public Unbinder bind(Finder finder, ChangeNickNameActivity target, Object source) {
        // Callers keep the returned Unbinder and call its unbind method to release the binding.
        return new ChangeNickNameActivityUnbinder<>(target, finder, source);
    }
}
