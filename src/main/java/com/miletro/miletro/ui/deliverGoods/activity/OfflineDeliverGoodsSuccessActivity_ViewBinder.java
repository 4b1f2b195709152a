/*
 * Returns a new OfflineDeliverGoodsSuccessBinder, built from the target, finder and source, as the
 * Unbinder for OfflineDeliverGoodsSuccessActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfflineDeliverGoodsSuccessActivity_ViewBinder
    implements ViewBinder<OfflineDeliverGoodsSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, OfflineDeliverGoodsSuccessActivity target, Object source) {
    return new OfflineDeliverGoodsSuccessBinder<>(target, finder, source);
  }
}
