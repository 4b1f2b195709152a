/*
 * Creates the unbinder for TransferSuccessActivity from the finder, target and source passed in
 * when binding its views.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransferSuccessActivity_ViewBinder implements ViewBinder<TransferSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, TransferSuccessActivity target, Object source) {
    return new TransferSuccessActivityUnbinder<>(target, finder, source);
  }
}
