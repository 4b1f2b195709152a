/*
 * Hands the target activity, finder and source to a new ApplyForUserTwoActivity_Unbinder and
 * returns it as the Unbinder.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyForUserTwoActivity_ViewBinder
    implements ViewBinder<ApplyForUserTwoActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyForUserTwoActivity target, Object source) {
    return new ApplyForUserTwoActivity_Unbinder<>(target, finder, source);
  }
}
