/*
 * Creates StockHistoryPresenter for Dagger by constructing it with the provider's DataManager and
 * running the members injector on it. Each get() produces a separate presenter.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StockHistoryPresenter_Factory implements Factory<StockHistoryPresenter> {
  private final MembersInjector<StockHistoryPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public StockHistoryPresenter_Factory(
      MembersInjector<StockHistoryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StockHistoryPresenter get() {
    // injectMembers runs after construction, so constructor code cannot rely on members marked
    // @Inject.
    return MembersInjectors.injectMembers(
        membersInjector, new StockHistoryPresenter(dataManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor taking the same two arguments.
   */
  public static Factory<StockHistoryPresenter> create(
      MembersInjector<StockHistoryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new StockHistoryPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
