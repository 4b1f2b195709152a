/*
 * Butter Knife entry point that binds a WebViewActivity by returning a new unbinder built for the
 * target and source.
 */
package com.miletro.miletro.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    return new WebViewActivity_Unbinder<>(target, finder, source);
  }
}
