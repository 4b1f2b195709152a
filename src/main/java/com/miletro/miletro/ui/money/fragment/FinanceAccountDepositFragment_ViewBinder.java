/*
 * Binds a FinanceAccountDepositFragment to its views by returning a new
 * FinanceAccountDepositFragmentBinding, which the caller keeps for unbinding.
 */
package com.miletro.miletro.ui.money.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceAccountDepositFragment_ViewBinder implements ViewBinder<FinanceAccountDepositFragment> {
  @Override
  public Unbinder bind(Finder finder, FinanceAccountDepositFragment target, Object source) {
    return new FinanceAccountDepositFragmentBinding<>(target, finder, source);
  }
}
