/*
 * Dagger factory that creates a WelcomePresenter with the DataManager from its provider on every
 * get call and runs the members injector on it before returning it. The static create method
 * builds the factory from both dependencies.
 */
package com.miletro.miletro.ui.welcome;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Members injection runs only after the constructor has stored the DataManager.
    return MembersInjectors.injectMembers(membersInjector, new WelcomePresenter(dataManagerProvider.get()));
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new WelcomePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
