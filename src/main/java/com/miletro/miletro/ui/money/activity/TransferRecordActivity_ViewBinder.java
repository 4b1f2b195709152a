/*
 * Binds a TransferRecordActivity by returning a TransferRecordActivityUnbinder built from the
 * target, finder and source.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransferRecordActivity_ViewBinder implements ViewBinder<TransferRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, TransferRecordActivity target, Object source) {
    return new TransferRecordActivityUnbinder<>(target, finder, source);
  }
}
