package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class ExchangeStockDetailActivity_ViewBinder implements butterknife.internal.ViewBinder<ExchangeStockDetailActivity> {
  @Override public Unbinder bind(Finder finder, ExchangeStockDetailActivity target,
      Object source) {
    // Hands the target, finder and source to ExchangeStockDetailActivityUnbinder, which is returned
    // as the Unbinder.
    return new ExchangeStockDetailActivityUnbinder<>(target, finder, source);
  }
}
