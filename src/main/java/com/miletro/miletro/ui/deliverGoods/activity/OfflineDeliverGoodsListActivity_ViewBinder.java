/*
 * Returns a new OfflineDeliverGoodsListBinder, built from the target, finder and source, as the
 * Unbinder for OfflineDeliverGoodsListActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfflineDeliverGoodsListActivity_ViewBinder
    implements ViewBinder<OfflineDeliverGoodsListActivity> {
  @Override
  public Unbinder bind(Finder finder, OfflineDeliverGoodsListActivity target, Object source) {
    return new OfflineDeliverGoodsListBinder<>(target, finder, source);
  }
}
