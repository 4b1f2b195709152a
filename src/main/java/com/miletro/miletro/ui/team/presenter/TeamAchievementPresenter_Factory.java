/*
 * Dagger factory producing a new TeamAchievementPresenter per get() call: the DataManager provider
 * feeds the constructor, then the members injector fills the instance. create wraps the two
 * dependencies into a factory.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamAchievementPresenter_Factory implements Factory<TeamAchievementPresenter> {
  private final MembersInjector<TeamAchievementPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamAchievementPresenter_Factory(
      MembersInjector<TeamAchievementPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamAchievementPresenter get() {
    // Returns the same object the members injector was applied to, so each call yields a separate
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new TeamAchievementPresenter(dataManagerProvider.get()));
  }

  public static Factory<TeamAchievementPresenter> create(
      MembersInjector<TeamAchievementPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamAchievementPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
