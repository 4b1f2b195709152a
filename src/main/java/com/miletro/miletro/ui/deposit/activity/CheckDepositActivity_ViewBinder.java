/*
 * Attaches the bound views of a CheckDepositActivity by returning a new unbinder built from the
 * target, the finder and the source view.
 */
package com.miletro.miletro.ui.deposit.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckDepositActivity_ViewBinder implements ViewBinder<CheckDepositActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckDepositActivity target, Object source) {
    return new CheckDepositActivityUnbinder<>(target, finder, source);
  }
}
