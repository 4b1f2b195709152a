/*
 * Hands the binding of TeamAchievementActivity to a new TeamAchievementActivityUnbinder, which is
 * also the Unbinder returned to ButterKnife.
 */
package com.miletro.miletro.ui.team.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamAchievementActivity_ViewBinder implements ViewBinder<TeamAchievementActivity> {
  @Override
  public Unbinder bind(Finder finder, TeamAchievementActivity target, Object source) {
    return new TeamAchievementActivityUnbinder<>(target, finder, source);
  }
}
