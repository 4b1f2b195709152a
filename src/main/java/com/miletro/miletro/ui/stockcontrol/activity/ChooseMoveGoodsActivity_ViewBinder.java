/*
 * Butter Knife ViewBinder for ChooseMoveGoodsActivity: bind builds a
 * ChooseMoveGoodsActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseMoveGoodsActivity_ViewBinder implements ViewBinder<ChooseMoveGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseMoveGoodsActivity target, Object source) {
    return new ChooseMoveGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
