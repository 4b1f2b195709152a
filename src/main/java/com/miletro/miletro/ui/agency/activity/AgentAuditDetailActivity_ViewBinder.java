/*
 * ButterKnife's binder for AgentAuditDetailActivity; all binding work happens in the
 * AgentAuditDetailActivity_Unbinder it constructs and returns.
 */
package com.miletro.miletro.ui.agency.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentAuditDetailActivity_ViewBinder implements ViewBinder<AgentAuditDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final AgentAuditDetailActivity target, Object source) {
    return new AgentAuditDetailActivity_Unbinder<>(target, finder, source);
  }
}
