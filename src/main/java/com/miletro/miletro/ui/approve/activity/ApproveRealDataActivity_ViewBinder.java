/*
 * Butter Knife view binder for ApproveRealDataActivity: bind returns a new
 * ApproveRealDataActivity_ViewBinding for the target as the Unbinder.
 */
package com.miletro.miletro.ui.approve.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveRealDataActivity_ViewBinder implements ViewBinder<ApproveRealDataActivity> {
  @Override
  public Unbinder bind(Finder finder, ApproveRealDataActivity target, Object source) {
    return new ApproveRealDataActivity_ViewBinding<>(target, finder, source);
  }
}
