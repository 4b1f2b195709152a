/*
 * Dagger factory for TransferRecordPresenter. get() builds a new presenter from the DataManager
 * supplied by dataManagerProvider. It then applies member injection to it with
 * MembersInjectors.injectMembers, so every returned instance has both its constructor argument and
 * its injected members set.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransferRecordPresenterFactory implements Factory<TransferRecordPresenter> {
  private final MembersInjector<TransferRecordPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TransferRecordPresenterFactory(
      MembersInjector<TransferRecordPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * The provider is asked again on every get(), so presenter instances are never reused by this
   * factory.
   */
  @Override
  public TransferRecordPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TransferRecordPresenter(dataManagerProvider.get()));
  }

  public static Factory<TransferRecordPresenter> create(
      MembersInjector<TransferRecordPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TransferRecordPresenterFactory(membersInjector, dataManagerProvider);
  }
}
