/*
 * Butter Knife entry point for DeliverDataActivity: each bind call returns a new
 * DeliverDataActivity_Unbinder for the target and source.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverDataActivity_ViewBinder implements ViewBinder<DeliverDataActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverDataActivity target, Object source) {
    return new DeliverDataActivity_Unbinder<>(target, finder, source);
  }
}
