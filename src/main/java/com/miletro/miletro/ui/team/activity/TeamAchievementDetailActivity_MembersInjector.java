/*
 * Injects the presenter into a TeamAchievementDetailActivity by handing the stored
 * TeamAchievementDetailPresenter provider to the shared ActivityMembersInjector helper; create()
 * simply wraps the constructor.
 */
package com.miletro.miletro.ui.team.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TeamAchievementDetailActivity_MembersInjector implements MembersInjector<TeamAchievementDetailActivity> {
  private final Provider<TeamAchievementDetailPresenter> presenterProvider;

  public TeamAchievementDetailActivity_MembersInjector(
      Provider<TeamAchievementDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamAchievementDetailActivity> create(
      Provider<TeamAchievementDetailPresenter> presenterProvider) {
    return new TeamAchievementDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamAchievementDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
