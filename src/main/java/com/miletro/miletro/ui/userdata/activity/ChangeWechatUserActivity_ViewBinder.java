/*
 * Binds a ChangeWechatUserActivity by building a ChangeWechatUserActivityUnbinder from the finder,
 * the target and the source, and returns it for later unbinding.
 */
package com.miletro.miletro.ui.userdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeWechatUserActivity_ViewBinder implements ViewBinder<ChangeWechatUserActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeWechatUserActivity target, Object source) {
    return new ChangeWechatUserActivityUnbinder<>(target, finder, source);
  }
}
