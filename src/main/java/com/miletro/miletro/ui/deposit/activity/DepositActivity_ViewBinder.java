/*
 * Butter Knife entry point for DepositActivity: bind builds a DepositActivityUnbinder, which binds
 * the views at once and is returned for later unbinding.
 */
package com.miletro.miletro.ui.deposit.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DepositActivity_ViewBinder implements ViewBinder<DepositActivity> {
  @Override
  public Unbinder bind(Finder finder, DepositActivity target, Object source) {
    return new DepositActivityUnbinder<>(target, finder, source);
  }
}
