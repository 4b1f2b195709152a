/*
 * Binds a StockHistoryActivity by constructing a StockHistoryActivityUnbinder, which does every
 * lookup and is returned as the handle for unbinding.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockHistoryActivity_ViewBinder implements ViewBinder<StockHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, StockHistoryActivity target, Object source) {
    return new StockHistoryActivityUnbinder<>(target, finder, source);
  }
}
