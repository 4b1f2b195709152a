/*
 * Creates ChooseMoveGoodsPresenter for Dagger by building a new presenter from the DataManager
 * provider and then injecting its members. Nothing is cached, so each get() returns a separate
 * instance.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChooseMoveGoodsPresenter_Factory implements Factory<ChooseMoveGoodsPresenter> {
  private final MembersInjector<ChooseMoveGoodsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ChooseMoveGoodsPresenter_Factory(
      MembersInjector<ChooseMoveGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChooseMoveGoodsPresenter get() {
    // The provider is read on every call, so each presenter gets whatever DataManager the provider
    // supplies at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new ChooseMoveGoodsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same two inputs.
   */
  public static Factory<ChooseMoveGoodsPresenter> create(
      MembersInjector<ChooseMoveGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ChooseMoveGoodsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
