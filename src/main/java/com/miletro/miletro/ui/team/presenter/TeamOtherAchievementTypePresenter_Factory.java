/*
 * Produces TeamOtherAchievementTypePresenter instances. Each get() call asks the provider for a
 * DataManager, builds a new presenter around it and passes that presenter through the members
 * injector, then returns the injected object.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamOtherAchievementTypePresenter_Factory implements Factory<TeamOtherAchievementTypePresenter> {
  /**
   * Applied to every presenter that get() constructs, after its constructor has run.
   */
  private final MembersInjector<TeamOtherAchievementTypePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamOtherAchievementTypePresenter_Factory(
      MembersInjector<TeamOtherAchievementTypePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamOtherAchievementTypePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TeamOtherAchievementTypePresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut that behaves the same as calling the constructor with these two arguments.
   */
  public static Factory<TeamOtherAchievementTypePresenter> create(
      MembersInjector<TeamOtherAchievementTypePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamOtherAchievementTypePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
