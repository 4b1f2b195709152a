/*
 * Butter Knife view binder for StockControlActivity that creates a StockControlBinding for the
 * target, finder and source and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StockControlActivity_ViewBinder implements ViewBinder<StockControlActivity> {
  @Override
  public Unbinder bind(final Finder finder, final StockControlActivity target, Object source) {
    return new StockControlBinding<>(target, finder, source);
  }
}
