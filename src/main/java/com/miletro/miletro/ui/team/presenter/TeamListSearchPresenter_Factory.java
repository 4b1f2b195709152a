/*
 * Dagger factory returning a new TeamListSearchPresenter for every get(): the DataManager comes
 * from its provider, then the members injector runs on the instance. The static create builds the
 * factory from both dependencies.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamListSearchPresenter_Factory implements Factory<TeamListSearchPresenter> {
  private final MembersInjector<TeamListSearchPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamListSearchPresenter_Factory(
      MembersInjector<TeamListSearchPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamListSearchPresenter get() {
    // The constructor receives a DataManager freshly taken from the provider on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new TeamListSearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<TeamListSearchPresenter> create(
      MembersInjector<TeamListSearchPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamListSearchPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
