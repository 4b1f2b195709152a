/*
 * ButterKnife view binder for TeamMemberActivity; bind returns a TeamMemberActivityUnbinder built
 * from the target, finder and source.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamMemberActivity_ViewBinder implements ViewBinder<TeamMemberActivity> {
  @Override public Unbinder bind(Finder finder, TeamMemberActivity target,
      Object source) {
    return new TeamMemberActivityUnbinder<>(target, finder, source);
  }
}
