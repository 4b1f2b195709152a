/*
 * Delegates binding of a TeamOtherAchievementTypeFragment to a new
 * TeamOtherAchievementTypeFragmentUnbinder and returns it for later unbinding.
 */
package com.miletro.miletro.ui.team.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamOtherAchievementTypeFragment_ViewBinder implements ViewBinder<TeamOtherAchievementTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, TeamOtherAchievementTypeFragment target, Object source) {
    return new TeamOtherAchievementTypeFragmentUnbinder<>(target, finder, source);
  }
}
