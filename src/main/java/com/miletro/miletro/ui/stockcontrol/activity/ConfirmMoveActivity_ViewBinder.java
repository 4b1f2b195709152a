/*
 * Butter Knife view binder for ConfirmMoveActivity that creates a ConfirmMoveBinding for the
 * target, finder and source and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmMoveActivity_ViewBinder implements ViewBinder<ConfirmMoveActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ConfirmMoveActivity target, Object source) {
    return new ConfirmMoveBinding<>(target, finder, source);
  }
}
