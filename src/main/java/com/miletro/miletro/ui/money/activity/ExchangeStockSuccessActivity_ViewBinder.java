/*
 * Binding entry point for ExchangeStockSuccessActivity. Creating the unbinder attaches all click
 * listeners at once, and the returned Unbinder later releases the target.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeStockSuccessActivity_ViewBinder implements ViewBinder<ExchangeStockSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeStockSuccessActivity target, Object source) {
    return new ExchangeStockSuccessActivityUnbinder<>(target, finder, source);
  }
}
