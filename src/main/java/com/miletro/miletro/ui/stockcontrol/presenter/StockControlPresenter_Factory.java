/*
 * Creates StockControlPresenter for Dagger. It constructs the presenter with the provider's
 * DataManager and then applies the members injector. No instance is cached between get() calls.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StockControlPresenter_Factory implements Factory<StockControlPresenter> {
  private final MembersInjector<StockControlPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public StockControlPresenter_Factory(
      MembersInjector<StockControlPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StockControlPresenter get() {
    // The provider is read on each call, so every presenter gets the DataManager the provider
    // supplies at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new StockControlPresenter(dataManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same two inputs.
   */
  public static Factory<StockControlPresenter> create(
      MembersInjector<StockControlPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new StockControlPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
