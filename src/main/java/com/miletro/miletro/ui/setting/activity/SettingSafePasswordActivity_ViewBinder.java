/*
 * Creates the bindings for a SettingSafePasswordActivity by passing target, finder and source to a
 * new SettingSafePasswordActivityUnbinder, which bind returns as the Unbinder.
 */
package com.miletro.miletro.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 安全密码
 */
public final class SettingSafePasswordActivity_ViewBinder implements ViewBinder<SettingSafePasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingSafePasswordActivity target, Object source) {
    return new SettingSafePasswordActivityUnbinder<>(target, finder, source);
  }
}
