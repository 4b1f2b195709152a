/*
 * Dagger factory for WithDrawDepositPresenter. get() creates a new presenter around the
 * DataManager returned by dataManagerProvider. It then hands it to MembersInjectors.injectMembers,
 * which applies member injection to that instance before it is returned, so callers never receive
 * a half-built presenter.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithDrawDepositPresenterFactory implements Factory<WithDrawDepositPresenter> {
  private final MembersInjector<WithDrawDepositPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public WithDrawDepositPresenterFactory(
      MembersInjector<WithDrawDepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * A new presenter is created per call; whether they share a DataManager depends only on the
   * provider's binding.
   */
  @Override
  public WithDrawDepositPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new WithDrawDepositPresenter(dataManagerProvider.get()));
  }

  public static Factory<WithDrawDepositPresenter> create(
      MembersInjector<WithDrawDepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new WithDrawDepositPresenterFactory(membersInjector, dataManagerProvider);
  }
}
