/*
 * Binds an OrderConfirmSuccessActivity by building an OrderConfirmSuccessActivityUnbinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderConfirmSuccessActivity_ViewBinder implements ViewBinder<OrderConfirmSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderConfirmSuccessActivity target, Object source) {
    return new OrderConfirmSuccessActivityUnbinder<>(target, finder, source);
  }
}
