/*
 * Butter Knife entry point that binds a ChooseAgencyActivity by creating a
 * ChooseAgencyActivityUnbinder from the target, finder and source, and returning it as the
 * Unbinder.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAgencyActivity_ViewBinder implements ViewBinder<ChooseAgencyActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAgencyActivity target, Object source) {
    return new ChooseAgencyActivityUnbinder<>(target, finder, source);
  }
}
