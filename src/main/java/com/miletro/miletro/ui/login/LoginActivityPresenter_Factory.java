/*
 * Builds LoginActivityPresenter instances. Each get call pulls a DataManager from its provider,
 * constructs a new presenter with it, and runs the members injector on that presenter before
 * returning it.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginActivityPresenter_Factory implements Factory<LoginActivityPresenter> {
  private final MembersInjector<LoginActivityPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public LoginActivityPresenter_Factory(
      MembersInjector<LoginActivityPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginActivityPresenter get() {
    // The constructor runs first and member injection second, so injection sees a presenter whose
    // DataManager is already set.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginActivityPresenter(dataManagerProvider.get()));
  }

  public static Factory<LoginActivityPresenter> create(
      MembersInjector<LoginActivityPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new LoginActivityPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
