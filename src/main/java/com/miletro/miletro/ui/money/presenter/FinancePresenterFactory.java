/*
 * Dagger factory that builds a new FinancePresenter on each get(). It takes a DataManager from its
 * provider, then applies member injection to the new instance through
 * MembersInjectors.injectMembers before returning it.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FinancePresenterFactory implements Factory<FinancePresenter> {
  private final MembersInjector<FinancePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public FinancePresenterFactory(
      MembersInjector<FinancePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * The provider is asked once per call, so its own binding decides whether presenters share one
   * DataManager.
   */
  @Override
  public FinancePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FinancePresenter(dataManagerProvider.get()));
  }

  public static Factory<FinancePresenter> create(
      MembersInjector<FinancePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new FinancePresenterFactory(membersInjector, dataManagerProvider);
  }
}
