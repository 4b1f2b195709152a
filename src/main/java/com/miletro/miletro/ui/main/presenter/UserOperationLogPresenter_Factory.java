/*
 * Dagger factory for UserOperationLogPresenter: every get builds a new presenter with the
 * DataManager the provider hands out, then runs the members injector on it before returning it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserOperationLogPresenter_Factory implements Factory<UserOperationLogPresenter> {
  private final MembersInjector<UserOperationLogPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public UserOperationLogPresenter_Factory(
      MembersInjector<UserOperationLogPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserOperationLogPresenter get() {
    // The provider is asked again for each presenter, and member injection runs only after the
    // constructor has stored the DataManager.
    return MembersInjectors.injectMembers(membersInjector, new UserOperationLogPresenter(dataManagerProvider.get()));
  }

  public static Factory<UserOperationLogPresenter> create(
      MembersInjector<UserOperationLogPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new UserOperationLogPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
