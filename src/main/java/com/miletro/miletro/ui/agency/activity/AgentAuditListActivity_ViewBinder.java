/*
 * ButterKnife's binder for AgentAuditListActivity; it delegates every view lookup to the
 * AgentAuditListActivity_Unbinder it builds and returns.
 */
package com.miletro.miletro.ui.agency.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentAuditListActivity_ViewBinder implements ViewBinder<AgentAuditListActivity> {
  @Override
  public Unbinder bind(Finder finder, final AgentAuditListActivity target, Object source) {
    return new AgentAuditListActivity_Unbinder<>(target, finder, source);
  }
}
