/*
 * Butter Knife's ViewBinder for SettingNewMessageActivity. It returns a
 * SettingNewMessageActivityUnbinder built from the target, finder and source.
 */
package com.miletro.miletro.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class SettingNewMessageActivity_ViewBinder implements butterknife.internal.ViewBinder<SettingNewMessageActivity> {
    @Override
    public Unbinder bind(Finder finder, SettingNewMessageActivity target, Object source) {
        return new SettingNewMessageActivityUnbinder<>(target, finder, source);
    }
}
