/*
 * ButterKnife view binder for TeamLocationActivity; bind returns a TeamLocationActivityUnbinder
 * built from the target, finder and source.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamLocationActivity_ViewBinder implements ViewBinder<TeamLocationActivity> {
  @Override public Unbinder bind(Finder finder, TeamLocationActivity target,
      Object source) {
    return new TeamLocationActivityUnbinder<>(target, finder, source);
  }
}
