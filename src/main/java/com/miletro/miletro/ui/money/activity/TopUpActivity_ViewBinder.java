/*
 * Butter Knife entry point that binds a TopUpActivity by creating a TopUpActivity_ViewBinding for
 * its target, finder and source.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopUpActivity_ViewBinder implements ViewBinder<TopUpActivity> {
  @Override
  public Unbinder bind(Finder finder, final TopUpActivity target, Object source) {
    return new TopUpActivity_ViewBinding<>(target, finder, source);
  }
}
