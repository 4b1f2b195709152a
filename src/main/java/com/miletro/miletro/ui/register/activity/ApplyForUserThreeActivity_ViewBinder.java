/*
 * Butter Knife binder whose bind just creates ApplyForUserThreeActivity_ViewBinding for the
 * target, finder and source and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyForUserThreeActivity_ViewBinder implements ViewBinder<ApplyForUserThreeActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyForUserThreeActivity target, Object source) {
    return new ApplyForUserThreeActivity_ViewBinding<>(target, finder, source);
  }
}
