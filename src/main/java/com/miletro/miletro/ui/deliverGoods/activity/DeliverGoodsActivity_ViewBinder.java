/*
 * Butter Knife entry point for DeliverGoodsActivity: each bind call returns a new
 * DeliverGoodsActivity_Unbinder for the target and source.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverGoodsActivity_ViewBinder implements ViewBinder<DeliverGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverGoodsActivity target, Object source) {
    return new DeliverGoodsActivity_Unbinder<>(target, finder, source);
  }
}
