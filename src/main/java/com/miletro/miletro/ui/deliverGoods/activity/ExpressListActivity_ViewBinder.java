/*
 * Returns a new ExpressListBinder, built from the target, finder and source, as the Unbinder for
 * ExpressListActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressListActivity_ViewBinder implements ViewBinder<ExpressListActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressListActivity target, Object source) {
    return new ExpressListBinder<>(target, finder, source);
  }
}
