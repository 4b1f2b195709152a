/*
 * Supplies ExchangeStockPresenter to the Dagger graph: create wires in both inputs once, and each
 * get() pairs a constructor call with a member-injection pass.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new ExchangeStockPresenter from the provider's DataManager, then
 * runs member injection on it, so no instance is shared.
 */
public final class ExchangeStockPresenterFactory implements Factory<ExchangeStockPresenter> {
  /**
   * Sets the presenter's injected fields and methods after construction, so the presenter's
   * constructor cannot rely on them.
   */
  private final MembersInjector<ExchangeStockPresenter> membersInjector;

  /**
   * Read on every get(), so each presenter takes whatever DataManager the provider returns at that
   * moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public ExchangeStockPresenterFactory(
      MembersInjector<ExchangeStockPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ExchangeStockPresenter get() {
    // Construction comes first because injectMembers works on the finished instance and hands back
    // that same object.
    return MembersInjectors.injectMembers(
        membersInjector, new ExchangeStockPresenter(dataManagerProvider.get()));
  }

  public static Factory<ExchangeStockPresenter> create(
      MembersInjector<ExchangeStockPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ExchangeStockPresenterFactory(membersInjector, dataManagerProvider);
  }
}
