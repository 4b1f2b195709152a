package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link DeliverListPresenter}.
 */
public final class DeliverListPresenter_Factory implements Factory<DeliverListPresenter> {
  private final MembersInjector<DeliverListPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DeliverListPresenter_Factory(MembersInjector<DeliverListPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public DeliverListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DeliverListPresenter(dataManagerProvider.get()));
  }

  public static Factory<DeliverListPresenter> create(
      MembersInjector<DeliverListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DeliverListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
