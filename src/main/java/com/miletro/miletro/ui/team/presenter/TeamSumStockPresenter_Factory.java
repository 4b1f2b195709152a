/*
 * Supplies TeamSumStockPresenter instances. get() constructs a new presenter from the DataManager
 * provider's current value, runs the members injector on it and returns the result, so repeated
 * calls yield separate presenters.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamSumStockPresenter_Factory implements Factory<TeamSumStockPresenter> {
  /**
   * Fills injectable members on each presenter after the constructor has run.
   */
  private final MembersInjector<TeamSumStockPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamSumStockPresenter_Factory(
      MembersInjector<TeamSumStockPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamSumStockPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TeamSumStockPresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut that builds the factory from the same two arguments as the constructor.
   */
  public static Factory<TeamSumStockPresenter> create(
      MembersInjector<TeamSumStockPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamSumStockPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
