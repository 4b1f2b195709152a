package com.miletro.miletro.ui.deposit.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new DepositPresenter from the provider's DataManager, then
 * runs member injection on it, so no instance is shared.
 */
public final class DepositPresenterFactory implements Factory<DepositPresenter> {
  private final MembersInjector<DepositPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DepositPresenterFactory(
      MembersInjector<DepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DepositPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DepositPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that only wraps the two given providers in a new factory.
   */
  public static Factory<DepositPresenter> create(
      MembersInjector<DepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DepositPresenterFactory(membersInjector, dataManagerProvider);
  }
}
