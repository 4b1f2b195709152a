/*
 * Makes a new TeamStockDetailPresenter for each get() call. It constructs the presenter with a
 * DataManager from the provider and then hands it to the members injector, which returns the same
 * instance once its members are filled.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamStockDetailPresenter_Factory implements Factory<TeamStockDetailPresenter> {
  /**
   * Runs on every presenter after construction, so injected members are set before the caller sees
   * the object.
   */
  private final MembersInjector<TeamStockDetailPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamStockDetailPresenter_Factory(
      MembersInjector<TeamStockDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamStockDetailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TeamStockDetailPresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut that matches the constructor.
   */
  public static Factory<TeamStockDetailPresenter> create(
      MembersInjector<TeamStockDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamStockDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
