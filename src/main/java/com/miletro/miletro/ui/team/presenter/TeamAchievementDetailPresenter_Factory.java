/*
 * Dagger factory that builds a fresh TeamAchievementDetailPresenter on each get(), taking the
 * DataManager from its provider and then running the members injector over the new instance.
 * create is the static entry point that wraps both dependencies in a factory.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamAchievementDetailPresenter_Factory implements Factory<TeamAchievementDetailPresenter> {
  private final MembersInjector<TeamAchievementDetailPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamAchievementDetailPresenter_Factory(
      MembersInjector<TeamAchievementDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamAchievementDetailPresenter get() {
    // Constructor injection comes first; member injection then runs on the finished object.
    return MembersInjectors.injectMembers(
        membersInjector, new TeamAchievementDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<TeamAchievementDetailPresenter> create(
      MembersInjector<TeamAchievementDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamAchievementDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
