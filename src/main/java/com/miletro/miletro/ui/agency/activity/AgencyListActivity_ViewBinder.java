/*
 * ButterKnife calls this for AgencyListActivity; it creates an AgencyListActivity_Unbinder for the
 * target, finder and source and returns it for later unbinding.
 */
package com.miletro.miletro.ui.agency.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgencyListActivity_ViewBinder implements ViewBinder<AgencyListActivity> {
  @Override
  public Unbinder bind(Finder finder, final AgencyListActivity target, Object source) {
    return new AgencyListActivity_Unbinder<>(target, finder, source);
  }
}
