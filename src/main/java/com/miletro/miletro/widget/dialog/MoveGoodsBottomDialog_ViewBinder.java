/*
 * Supplies ButterKnife's binder for MoveGoodsBottomDialog, answering each bind call with a new
 * MoveGoodsBottomDialog_ViewBinding for the given target and source.
 */
package com.miletro.miletro.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoveGoodsBottomDialog_ViewBinder implements ViewBinder<MoveGoodsBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, MoveGoodsBottomDialog target, Object source) {
    return new MoveGoodsBottomDialog_ViewBinding<>(target, finder, source);
  }
}
