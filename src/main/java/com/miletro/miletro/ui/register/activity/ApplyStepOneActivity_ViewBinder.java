/*
 * Butter Knife view binder for ApplyStepOneActivity: bind passes the target, finder and source to
 * ApplyStepOneActivity_Unbinder and returns it as the Unbinder for those bindings.
 */
package com.miletro.miletro.ui.register.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyStepOneActivity_ViewBinder implements ViewBinder<ApplyStepOneActivity> {
  @Override
  public Unbinder bind(Finder finder, final ApplyStepOneActivity target, Object source) {
    return new ApplyStepOneActivity_Unbinder<>(target, finder, source);
  }
}
