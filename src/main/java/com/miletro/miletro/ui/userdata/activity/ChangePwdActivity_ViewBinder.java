/*
 * Binds a ChangePwdActivity by building a ChangePwdActivityUnbinder from the finder, the target
 * and the source, and returns it as that binding's Unbinder.
 */
package com.miletro.miletro.ui.userdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePwdActivity_ViewBinder implements ViewBinder<ChangePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePwdActivity target, Object source) {
    return new ChangePwdActivityUnbinder<>(target, finder, source);
  }
}
