/*
 * Butter Knife view binder for ApproveDataActivity: bind returns a new
 * ApproveDataActivity_ViewBinding for the target as the Unbinder.
 */
package com.miletro.miletro.ui.approve.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveDataActivity_ViewBinder implements ViewBinder<ApproveDataActivity> {
  @Override
  public Unbinder bind(Finder finder, ApproveDataActivity target, Object source) {
    return new ApproveDataActivity_ViewBinding<>(target, finder, source);
  }
}
