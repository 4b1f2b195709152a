/*
 * Connects TeamOtherDataDetailActivity to its bindings: bind builds a
 * TeamOtherDataDetailActivityUnbinder, which performs the lookups, and returns it for unbinding.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamOtherDataDetailActivity_ViewBinder implements ViewBinder<TeamOtherDataDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TeamOtherDataDetailActivity target, Object source) {
    return new TeamOtherDataDetailActivityUnbinder<>(target, finder, source);
  }
}
