/*
 * Dagger factory that creates a ChangeNickNamePresenter for each get call. It passes the
 * DataManager taken from its provider into the constructor and then applies the members injector
 * to the new instance. The static create method builds the factory from the injector and the
 * provider.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeNickNamePresenter_Factory implements Factory<ChangeNickNamePresenter> {
  private final MembersInjector<ChangeNickNamePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ChangeNickNamePresenter_Factory(
      MembersInjector<ChangeNickNamePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangeNickNamePresenter get() {
    // A fresh presenter is built on every call. Because the provider is read here rather than in
    // the constructor, the DataManager is resolved each time.
    return MembersInjectors.injectMembers(membersInjector, new ChangeNickNamePresenter(dataManagerProvider.get()));
  }

  public static Factory<ChangeNickNamePresenter> create(
      MembersInjector<ChangeNickNamePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ChangeNickNamePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
