/*
 * Butter Knife view binder for ApproveNumberDataActivity: bind returns a new
 * ApproveNumberDataActivity_ViewBinding for the target as the Unbinder.
 */
package com.miletro.miletro.ui.approve.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveNumberDataActivity_ViewBinder implements ViewBinder<ApproveNumberDataActivity> {
  @Override
  public Unbinder bind(Finder finder, ApproveNumberDataActivity target, Object source) {
    return new ApproveNumberDataActivity_ViewBinding<>(target, finder, source);
  }
}
