/*
 * Supplies FinanceAccountDepositPresenter to the Dagger graph: create wires in both inputs once,
 * and each get() pairs a constructor call with a member-injection pass.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new FinanceAccountDepositPresenter from the provider's DataManager, then
 * runs member injection on it, so no instance is shared.
 */
public final class FinanceAccountDepositPresenterFactory implements Factory<FinanceAccountDepositPresenter> {
  /**
   * Sets the presenter's injected fields and methods after construction, so the presenter's
   * constructor cannot rely on them.
   */
  private final MembersInjector<FinanceAccountDepositPresenter> membersInjector;

  /**
   * Read on every get(), so each presenter takes whatever DataManager the provider returns at that
   * moment, shared or not.
   */
  private final Provider<DataManager> dataManagerProvider;

  public FinanceAccountDepositPresenterFactory(
      MembersInjector<FinanceAccountDepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FinanceAccountDepositPresenter get() {
    // Construction comes first because injectMembers works on the finished instance and hands back
    // that same object, which get() returns.
    return MembersInjectors.injectMembers(
        membersInjector, new FinanceAccountDepositPresenter(dataManagerProvider.get()));
  }

  public static Factory<FinanceAccountDepositPresenter> create(
      MembersInjector<FinanceAccountDepositPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new FinanceAccountDepositPresenterFactory(membersInjector, dataManagerProvider);
  }
}
