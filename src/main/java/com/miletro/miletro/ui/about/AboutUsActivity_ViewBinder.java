/*
 * ButterKnife's entry point for AboutUsActivity; it only passes target, finder and source to a new
 * AboutUsActivity_Unbinder, which does the binding.
 */
package com.miletro.miletro.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, final AboutUsActivity target, Object source) {
    return new AboutUsActivity_Unbinder<>(target, finder, source);
  }
}
