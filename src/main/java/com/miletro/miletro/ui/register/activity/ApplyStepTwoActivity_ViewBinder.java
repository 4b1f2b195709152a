/*
 * Butter Knife view binder for ApplyStepTwoActivity: bind passes the target, finder and source to
 * ApplyStepTwoActivity_Unbinder and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyStepTwoActivity_ViewBinder implements ViewBinder<ApplyStepTwoActivity> {
  @Override
  public Unbinder bind(Finder finder, final ApplyStepTwoActivity target, Object source) {
    return new ApplyStepTwoActivity_Unbinder<>(target, finder, source);
  }
}
