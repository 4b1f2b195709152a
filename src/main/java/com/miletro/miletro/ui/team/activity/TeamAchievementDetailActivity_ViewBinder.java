/*
 * Connects TeamAchievementDetailActivity to its bindings: bind creates a
 * TeamAchievementDetailActivityUnbinder, whose constructor does the lookups, and returns it for a
 * later unbind.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamAchievementDetailActivity_ViewBinder implements ViewBinder<TeamAchievementDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TeamAchievementDetailActivity target, Object source) {
    return new TeamAchievementDetailActivityUnbinder<>(target, finder, source);
  }
}
