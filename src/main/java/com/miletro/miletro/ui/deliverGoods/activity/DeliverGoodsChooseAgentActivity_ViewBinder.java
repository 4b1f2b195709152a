/*
 * Butter Knife view binder for the agent-picking activity; bind wraps target, finder and source in
 * a ViewBindingHelper returned as the Unbinder.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliverGoodsChooseAgentActivity_ViewBinder implements ViewBinder<DeliverGoodsChooseAgentActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverGoodsChooseAgentActivity target, Object source) {
    return new ViewBindingHelper<>(target, finder, source);
  }
}
