/*
 * Binds a UserDataActivity by building a UserDataActivityUnbinder from the finder, the target and
 * the source, and returns it for later unbinding.
 */
package com.miletro.miletro.ui.userdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDataActivity_ViewBinder implements ViewBinder<UserDataActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDataActivity target, Object source) {
    return new UserDataActivityUnbinder<>(target, finder, source);
  }
}
