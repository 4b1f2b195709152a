/*
 * Injects the presenter into a TeamAchievementActivity by passing the stored presenter provider to
 * the shared ActivityMembersInjector helper; create() is a static factory that does the same as
 * the constructor.
 */
package com.miletro.miletro.ui.team.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.team.presenter.TeamAchievementPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TeamAchievementActivity_MembersInjector implements MembersInjector<TeamAchievementActivity> {
  private final Provider<TeamAchievementPresenter> presenterProvider;

  public TeamAchievementActivity_MembersInjector(
      Provider<TeamAchievementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamAchievementActivity> create(
      Provider<TeamAchievementPresenter> presenterProvider) {
    return new TeamAchievementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamAchievementActivity instance) {
    // A null activity fails at once with a NullPointerException, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
