/*
 * Answers each bind call for UserOperationLogActivity with a new
 * UserOperationLogActivity_ViewBinding, which fills the views and later clears them.
 */
package com.miletro.miletro.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserOperationLogActivity_ViewBinder implements ViewBinder<UserOperationLogActivity> {
  @Override
  public Unbinder bind(Finder finder, UserOperationLogActivity target, Object source) {
    return new UserOperationLogActivity_ViewBinding<>(target, finder, source);
  }
}
