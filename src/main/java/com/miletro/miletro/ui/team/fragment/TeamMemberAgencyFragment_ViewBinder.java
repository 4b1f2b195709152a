/*
 * Binds a TeamMemberAgencyFragment by building an unbinder that finds its views and wires the
 * click at once, returning it for later clearing.
 */
package com.miletro.miletro.ui.team.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamMemberAgencyFragment_ViewBinder implements ViewBinder<TeamMemberAgencyFragment> {
  @Override
  public Unbinder bind(Finder finder, TeamMemberAgencyFragment target, Object source) {
    return new TeamMemberAgencyFragmentUnbinder<>(target, finder, source);
  }
}
