/*
 * Butter Knife's ViewBinder for SettingActivity. It returns a SettingActivityUnbinder made from
 * the target, finder and source.
 */
package com.miletro.miletro.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class SettingActivity_ViewBinder implements butterknife.internal.ViewBinder<SettingActivity> {
    @Override
    public Unbinder bind(Finder finder, SettingActivity target, Object source) {
        return new SettingActivityUnbinder<>(target, finder, source);
    }
}
