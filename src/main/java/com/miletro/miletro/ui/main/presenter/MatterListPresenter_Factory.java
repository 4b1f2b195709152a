/*
 * Dagger factory that builds a fresh MatterListPresenter on each get(). It takes a DataManager
 * from the provider, constructs the presenter, and runs the members injector on it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MatterListPresenter_Factory implements Factory<MatterListPresenter> {
  /**
   * Fills injected members of each new presenter after the constructor has run.
   */
  private final MembersInjector<MatterListPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MatterListPresenter_Factory(
      MembersInjector<MatterListPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatterListPresenter get() {
    // injectMembers returns the same instance after injecting it, so the caller gets a fully
    // set-up presenter.
    return MembersInjectors.injectMembers(membersInjector, new MatterListPresenter(dataManagerProvider.get()));
  }

  public static Factory<MatterListPresenter> create(
      MembersInjector<MatterListPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Keeps the two arguments only; building waits for get().
    return new MatterListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
