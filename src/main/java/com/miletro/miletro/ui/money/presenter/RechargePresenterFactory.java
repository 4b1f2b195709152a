/*
 * Dagger factory whose get() builds a new RechargePresenter from the provider's DataManager. It
 * then runs MembersInjectors.injectMembers so member injection is applied to that instance before
 * it is returned.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public RechargePresenterFactory(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call returns a separate presenter; sharing of DataManager depends only on how its
   * provider is bound.
   */
  @Override
  public RechargePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RechargePresenter(dataManagerProvider.get()));
  }

  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new RechargePresenterFactory(membersInjector, dataManagerProvider);
  }
}
