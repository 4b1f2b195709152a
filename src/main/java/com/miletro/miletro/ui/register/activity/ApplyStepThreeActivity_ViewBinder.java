/*
 * Butter Knife view binder for ApplyStepThreeActivity: bind passes the target, finder and source
 * to ApplyStepThreeActivity_Unbinder and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyStepThreeActivity_ViewBinder implements ViewBinder<ApplyStepThreeActivity> {
  @Override
  public Unbinder bind(Finder finder, final ApplyStepThreeActivity target, Object source) {
    return new ApplyStepThreeActivity_Unbinder<>(target, finder, source);
  }
}
