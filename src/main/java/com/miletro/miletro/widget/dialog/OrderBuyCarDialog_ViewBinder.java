/*
 * Implements ButterKnife's ViewBinder for the cart dialog by returning a new
 * OrderBuyCarDialogUnbinder built from the target, finder and source.
 */
package com.miletro.miletro.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderBuyCarDialog_ViewBinder implements ViewBinder<OrderBuyCarDialog> {
  @Override
  public Unbinder bind(Finder finder, OrderBuyCarDialog target, Object source) {
    return new OrderBuyCarDialogUnbinder<>(target, finder, source);
  }
}
