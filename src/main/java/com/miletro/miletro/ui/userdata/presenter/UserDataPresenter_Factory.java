/*
 * Dagger factory that constructs a UserDataPresenter with the DataManager from its provider and
 * runs the members injector on it before returning it. Every get call yields a new instance, and
 * the static create method builds the factory.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDataPresenter_Factory implements Factory<UserDataPresenter> {
  private final MembersInjector<UserDataPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public UserDataPresenter_Factory(
      MembersInjector<UserDataPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserDataPresenter get() {
    // Injection follows construction, so injected members are not set while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new UserDataPresenter(dataManagerProvider.get()));
  }

  public static Factory<UserDataPresenter> create(
      MembersInjector<UserDataPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new UserDataPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
