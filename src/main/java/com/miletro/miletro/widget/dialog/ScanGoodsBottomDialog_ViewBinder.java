/*
 * Binds a ScanGoodsBottomDialog: bind builds a ScanGoodsBottomDialog_ViewBinding, which looks up
 * the dialog's views in source, and returns it as the Unbinder that undoes that binding.
 */
package com.miletro.miletro.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for ScanGoodsBottomDialog; the binding does the work.
 */
public final class ScanGoodsBottomDialog_ViewBinder implements ViewBinder<ScanGoodsBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, ScanGoodsBottomDialog target, Object source) {
    return new ScanGoodsBottomDialog_ViewBinding<>(target, finder, source);
  }
}
