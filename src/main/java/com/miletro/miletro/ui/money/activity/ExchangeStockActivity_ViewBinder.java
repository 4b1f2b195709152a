/*
 * ButterKnife binder that builds an ExchangeStockActivityUnbinder from the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeStockActivity_ViewBinder implements ViewBinder<ExchangeStockActivity> {
    @Override
    public Unbinder bind(Finder finder, ExchangeStockActivity target, Object source) {
        return new ExchangeStockActivityUnbinder<>(target, finder, source);
    }
}
