/*
 * Hands binding of a TeamMemberAllFragment2 to a new TeamMemberAllFragment2Unbinder built from the
 * given finder and source.
 */
package com.miletro.miletro.ui.team.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamMemberAllFragment2_ViewBinder implements ViewBinder<TeamMemberAllFragment2> {
  @Override
  public Unbinder bind(Finder finder, TeamMemberAllFragment2 target, Object source) {
    return new TeamMemberAllFragment2Unbinder<>(target, finder, source);
  }
}
