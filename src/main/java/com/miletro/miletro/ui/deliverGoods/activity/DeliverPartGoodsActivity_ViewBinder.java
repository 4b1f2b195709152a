/*
 * Butter Knife binder for DeliverPartGoodsActivity; bind returns a new DeliverPartGoodsUnbinder
 * built from the target, finder and source.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverPartGoodsActivity_ViewBinder implements ViewBinder<DeliverPartGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverPartGoodsActivity target, Object source) {
    return new DeliverPartGoodsUnbinder<>(target, finder, source);
  }
}
