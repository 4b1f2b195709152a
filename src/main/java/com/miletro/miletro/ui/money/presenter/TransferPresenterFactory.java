/*
 * Dagger factory producing TransferPresenter instances. get() constructs a new presenter with the
 * DataManager from dataManagerProvider. It then passes the presenter through
 * MembersInjectors.injectMembers so its member injection runs before the caller receives it.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransferPresenterFactory implements Factory<TransferPresenter> {
  private final MembersInjector<TransferPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TransferPresenterFactory(
      MembersInjector<TransferPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Nothing is cached here: two calls give two presenters, each with whatever DataManager the
   * provider returns.
   */
  @Override
  public TransferPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TransferPresenter(dataManagerProvider.get()));
  }

  public static Factory<TransferPresenter> create(
      MembersInjector<TransferPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TransferPresenterFactory(membersInjector, dataManagerProvider);
  }
}
