/*
 * Dagger factory that builds a new HomePresenter on each get(). It takes a DataManager from the
 * provider, constructs the presenter, then runs the members injector on it before returning it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // injectMembers applies the injector to the new instance and returns that same instance, so
    // injected members are filled after the constructor has run.
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter(dataManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Only wraps the two arguments; nothing is built until get() is called.
    return new HomePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
