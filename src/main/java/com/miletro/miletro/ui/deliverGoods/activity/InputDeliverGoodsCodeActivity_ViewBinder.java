/*
 * Returns a new InputDeliverGoodsCodeBinder, built from the target, finder and source, as the
 * Unbinder for InputDeliverGoodsCodeActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputDeliverGoodsCodeActivity_ViewBinder
    implements ViewBinder<InputDeliverGoodsCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, InputDeliverGoodsCodeActivity target, Object source) {
    return new InputDeliverGoodsCodeBinder<>(target, finder, source);
  }
}
