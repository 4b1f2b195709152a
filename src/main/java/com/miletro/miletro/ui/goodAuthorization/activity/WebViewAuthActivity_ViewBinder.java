/*
 * ButterKnife view binder for WebViewAuthActivity. bind() gives the target, finder and source to a
 * new WebViewAuthActivity_Unbinder and returns it as the handle for unbinding.
 */
package com.miletro.miletro.ui.goodAuthorization.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewAuthActivity_ViewBinder implements ViewBinder<WebViewAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewAuthActivity target, Object source) {
    return new WebViewAuthActivity_Unbinder<>(target, finder, source);
  }
}
