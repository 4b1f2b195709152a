/*
 * Dagger factory for MatterCenterImagePresenter. Each get() takes a DataManager from the provider,
 * constructs a new presenter, and runs the members injector on it before returning it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MatterCenterImagePresenter_Factory implements Factory<MatterCenterImagePresenter> {
  /**
   * Applied to every new instance to fill the members Dagger injects after construction.
   */
  private final MembersInjector<MatterCenterImagePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MatterCenterImagePresenter_Factory(
      MembersInjector<MatterCenterImagePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatterCenterImagePresenter get() {
    // injectMembers hands back the same instance it was given, now with its injected members set.
    return MembersInjectors.injectMembers(membersInjector, new MatterCenterImagePresenter(dataManagerProvider.get()));
  }

  public static Factory<MatterCenterImagePresenter> create(
      MembersInjector<MatterCenterImagePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Just keeps the two arguments; building happens later in get().
    return new MatterCenterImagePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
