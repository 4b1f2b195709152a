/*
 * Binding entry point for FinanceAccountDepositActivity. Building the unbinder fills the view
 * fields and the click listener, and the returned Unbinder clears them later.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceAccountDepositActivity_ViewBinder implements ViewBinder<FinanceAccountDepositActivity> {
  @Override
  public Unbinder bind(Finder finder, FinanceAccountDepositActivity target, Object source) {
    return new FinanceAccountDepositActivityUnbinder<>(target, finder, source);
  }
}
