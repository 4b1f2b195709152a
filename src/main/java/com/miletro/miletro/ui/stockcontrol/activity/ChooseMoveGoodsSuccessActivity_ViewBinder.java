/*
 * Binds ChooseMoveGoodsSuccessActivity's views for ButterKnife by returning an ActivityUnbinder
 * built from the target, finder and source.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseMoveGoodsSuccessActivity_ViewBinder implements ViewBinder<ChooseMoveGoodsSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, final ChooseMoveGoodsSuccessActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
