/*
 * Lets Dagger build OfflineDeliverGoodsListPresenter. get() pulls a DataManager from the provider,
 * constructs a new presenter with it, and hands that instance to the members injector before
 * returning it. Nothing is cached, so every get() returns a distinct presenter.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link OfflineDeliverGoodsListPresenter}.
 */
public final class OfflineDeliverGoodsListPresenter_Factory implements Factory<OfflineDeliverGoodsListPresenter> {
  /**
   * Applied after the constructor, so members it injects are unset while the presenter is being
   * constructed.
   */
  private final MembersInjector<OfflineDeliverGoodsListPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public OfflineDeliverGoodsListPresenter_Factory(MembersInjector<OfflineDeliverGoodsListPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public OfflineDeliverGoodsListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OfflineDeliverGoodsListPresenter(dataManagerProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static Factory<OfflineDeliverGoodsListPresenter> create(
      MembersInjector<OfflineDeliverGoodsListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new OfflineDeliverGoodsListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
