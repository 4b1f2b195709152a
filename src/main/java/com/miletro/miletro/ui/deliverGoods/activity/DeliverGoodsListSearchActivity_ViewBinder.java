/*
 * Butter Knife binder for DeliverGoodsListSearchActivity; bind returns a new
 * DeliverGoodsListSearchUnbinder built from the target, finder and source.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverGoodsListSearchActivity_ViewBinder implements ViewBinder<DeliverGoodsListSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverGoodsListSearchActivity target, Object source) {
    return new DeliverGoodsListSearchUnbinder<>(target, finder, source);
  }
}
