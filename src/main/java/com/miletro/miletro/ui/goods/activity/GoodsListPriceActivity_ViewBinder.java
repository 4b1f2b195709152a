/*
 * Lets ButterKnife bind GoodsListPriceActivity by constructing a
 * GoodsListPriceActivity_ViewBinding, which also serves as the Unbinder that undoes the binding.
 */
package com.miletro.miletro.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListPriceActivity_ViewBinder implements ViewBinder<GoodsListPriceActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsListPriceActivity target, Object source) {
    return new GoodsListPriceActivity_ViewBinding<>(target, finder, source);
  }
}
