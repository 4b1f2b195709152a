/*
 * Dagger factory that returns a new MainPresenter on each get(). It builds the presenter from the
 * provider's DataManager and then passes it through the members injector.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // injectMembers runs the injector on the new presenter and returns the same object, so
    // injected members are set after construction.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(dataManagerProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Stores the arguments only; no presenter exists until get() is called.
    return new MainPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
