/*
 * ButterKnife view binder for TeamListSearchActivity; bind returns a
 * TeamListSearchActivityUnbinder built from the target activity, the finder and the source object.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamListSearchActivity_ViewBinder implements ViewBinder<TeamListSearchActivity> {
  @Override public Unbinder bind(Finder finder, TeamListSearchActivity target,
      Object source) {
    return new TeamListSearchActivityUnbinder<>(target, finder, source);
  }
}
