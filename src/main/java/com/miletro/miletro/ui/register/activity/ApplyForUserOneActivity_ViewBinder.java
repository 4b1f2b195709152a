/*
 * Butter Knife binder whose bind just creates ApplyForUserOneActivity_ViewBinding for the target,
 * finder and source and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyForUserOneActivity_ViewBinder implements ViewBinder<ApplyForUserOneActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyForUserOneActivity target, Object source) {
    return new ApplyForUserOneActivity_ViewBinding<>(target, finder, source);
  }
}
