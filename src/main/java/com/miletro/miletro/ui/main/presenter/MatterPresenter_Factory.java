/*
 * Dagger factory for MatterPresenter: each get builds a new presenter around the DataManager the
 * provider returns, then passes it through the members injector before returning it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MatterPresenter_Factory implements Factory<MatterPresenter> {
  private final MembersInjector<MatterPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MatterPresenter_Factory(
      MembersInjector<MatterPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatterPresenter get() {
    // The provider is asked again on every call, and the injector step runs only after the
    // constructor has stored the DataManager.
    return MembersInjectors.injectMembers(membersInjector, new MatterPresenter(dataManagerProvider.get()));
  }

  public static Factory<MatterPresenter> create(
      MembersInjector<MatterPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new MatterPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
