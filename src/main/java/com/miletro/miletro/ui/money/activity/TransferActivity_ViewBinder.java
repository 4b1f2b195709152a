/*
 * Binds a TransferActivity by returning a TransferActivityUnbinder built from the target, finder
 * and source.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransferActivity_ViewBinder implements ViewBinder<TransferActivity> {
  @Override
  public Unbinder bind(Finder finder, TransferActivity target, Object source) {
    return new TransferActivityUnbinder<>(target, finder, source);
  }
}
