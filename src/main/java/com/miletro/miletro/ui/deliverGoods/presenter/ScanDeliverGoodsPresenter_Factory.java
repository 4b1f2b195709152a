/*
 * Builds a fresh ScanDeliverGoodsPresenter on each request. It passes the presenter a DataManager
 * taken from the provider, then runs member injection on the new object. Nothing is cached, so
 * every caller gets its own instance.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link ScanDeliverGoodsPresenter}.
 */
public final class ScanDeliverGoodsPresenter_Factory implements Factory<ScanDeliverGoodsPresenter> {
  /**
   * Fills in the presenter's injected members after it has been constructed.
   */
  private final MembersInjector<ScanDeliverGoodsPresenter> membersInjector;

  /**
   * Queried once per get(), so each presenter gets whatever DataManager the provider supplies at
   * that moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public ScanDeliverGoodsPresenter_Factory(MembersInjector<ScanDeliverGoodsPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public ScanDeliverGoodsPresenter get() {
    // Construction comes before member injection, so the DataManager is already in place when any
    // injected members are set.
    return MembersInjectors.injectMembers(membersInjector, new ScanDeliverGoodsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point. It only wraps the two given providers in a new factory and resolves
   * neither of them.
   */
  public static Factory<ScanDeliverGoodsPresenter> create(
      MembersInjector<ScanDeliverGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ScanDeliverGoodsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
