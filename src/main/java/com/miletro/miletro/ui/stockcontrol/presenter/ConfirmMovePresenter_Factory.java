/*
 * Creates ConfirmMovePresenter for Dagger by building a new presenter from the DataManager
 * provider and running the members injector on it. No instance is kept, so every get() yields a
 * new one.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmMovePresenter_Factory implements Factory<ConfirmMovePresenter> {
  private final MembersInjector<ConfirmMovePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ConfirmMovePresenter_Factory(
      MembersInjector<ConfirmMovePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConfirmMovePresenter get() {
    // The constructor receives the DataManager; injectMembers then fills any members marked
    // @Inject.
    return MembersInjectors.injectMembers(
        membersInjector, new ConfirmMovePresenter(dataManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor taking the same two arguments.
   */
  public static Factory<ConfirmMovePresenter> create(
      MembersInjector<ConfirmMovePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmMovePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
