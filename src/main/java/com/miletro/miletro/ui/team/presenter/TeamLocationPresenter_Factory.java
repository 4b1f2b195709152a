/*
 * Builds TeamLocationPresenter instances for Dagger. Each get() takes a DataManager from its
 * provider, constructs a new presenter with it and runs the members injector over it before
 * returning it, so no instance is shared between calls.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamLocationPresenter_Factory implements Factory<TeamLocationPresenter> {
  private final MembersInjector<TeamLocationPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamLocationPresenter_Factory(
      MembersInjector<TeamLocationPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamLocationPresenter get() {
    // MembersInjectors.injectMembers returns the same presenter it was given, after the injector
    // has filled its injectable members.
    return MembersInjectors.injectMembers(
        membersInjector, new TeamLocationPresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut that takes the same arguments as the constructor.
   */
  public static Factory<TeamLocationPresenter> create(
      MembersInjector<TeamLocationPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamLocationPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
