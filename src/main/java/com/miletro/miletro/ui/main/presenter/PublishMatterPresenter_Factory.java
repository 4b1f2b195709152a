/*
 * Dagger factory for PublishMatterPresenter: each get creates a fresh presenter from the
 * DataManager the provider returns, then runs the members injector on it before returning it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublishMatterPresenter_Factory implements Factory<PublishMatterPresenter> {
  private final MembersInjector<PublishMatterPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public PublishMatterPresenter_Factory(
      MembersInjector<PublishMatterPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PublishMatterPresenter get() {
    // The DataManager is fetched from the provider on each call, and member injection happens only
    // after the constructor has stored it.
    return MembersInjectors.injectMembers(membersInjector, new PublishMatterPresenter(dataManagerProvider.get()));
  }

  public static Factory<PublishMatterPresenter> create(
      MembersInjector<PublishMatterPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new PublishMatterPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
