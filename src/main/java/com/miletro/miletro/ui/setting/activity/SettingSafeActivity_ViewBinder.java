/*
 * Butter Knife's ViewBinder for SettingSafeActivity. bind returns a SettingSafeActivityUnbinder
 * made from the target, finder and source.
 */
package com.miletro.miletro.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class SettingSafeActivity_ViewBinder implements butterknife.internal.ViewBinder<SettingSafeActivity> {
    @Override
    public Unbinder bind(Finder finder, SettingSafeActivity target, Object source) {
        return new SettingSafeActivityUnbinder<>(target, finder, source);
    }
}
