/*
 * Butter Knife entry for HomeActivity: bind constructs and returns a HomeActivity_ViewBinding for
 * the target, finder and source, which unbind later clears.
 */
package com.miletro.miletro.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
