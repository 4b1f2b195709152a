/*
 * Butter Knife entry point for DeliverChooseGoodsActivity: each bind call returns a new
 * DeliverChooseGoodsActivity_Unbinder built from the given finder, target and source.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverChooseGoodsActivity_ViewBinder implements ViewBinder<DeliverChooseGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverChooseGoodsActivity target, Object source) {
    return new DeliverChooseGoodsActivity_Unbinder<>(target, finder, source);
  }
}
