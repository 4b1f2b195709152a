/*
 * Implements Butter Knife's ViewBinder for ActivateAccountActivity: bind passes the finder, target
 * and source to a new ActivateAccountActivityUnbinder and returns it.
 */
package com.miletro.miletro.ui.approve.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivateAccountActivity_ViewBinder implements ViewBinder<ActivateAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivateAccountActivity target, Object source) {
    return new ActivateAccountActivityUnbinder<>(target, finder, source);
  }
}
