/*
 * Hooks BrandMessageFragment into Butter Knife: bind wraps the target, finder and source in a
 * BrandMessageFragment_ViewBinding and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandMessageFragment_ViewBinder implements ViewBinder<BrandMessageFragment> {
  @Override
  public Unbinder bind(final Finder finder, final BrandMessageFragment target,
      Object source) {
    return new BrandMessageFragment_ViewBinding<>(
      target, finder, source);
  }
}
