/*
 * ButterKnife's entry point for AgentAuditWaitActivity; it constructs and returns the
 * AgentAuditWaitActivity_Unbinder, which holds the bindings until unbind.
 */
package com.miletro.miletro.ui.agency.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentAuditWaitActivity_ViewBinder implements ViewBinder<AgentAuditWaitActivity> {
  @Override
  public Unbinder bind(Finder finder, final AgentAuditWaitActivity target, Object source) {
    return new AgentAuditWaitActivity_Unbinder<>(target, finder, source);
  }
}
