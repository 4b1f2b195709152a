/*
 * Dagger factory for DeliverPartGoodsPresenter. The constructor or create() stores a members
 * injector and a DataManager provider, and each get() pulls a DataManager, builds the presenter
 * with it, then passes it through the injector before returning it.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link DeliverPartGoodsPresenter}.
 */
public final class DeliverPartGoodsPresenter_Factory implements Factory<DeliverPartGoodsPresenter> {
  private final MembersInjector<DeliverPartGoodsPresenter> membersInjector;

  /**
   * get() asks this provider again on every call, so the provider's own scoping decides whether
   * presenters share one DataManager.
   */
  private final Provider<DataManager> dataManagerProvider;

  public DeliverPartGoodsPresenter_Factory(MembersInjector<DeliverPartGoodsPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public DeliverPartGoodsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DeliverPartGoodsPresenter(dataManagerProvider.get()));
  }

  public static Factory<DeliverPartGoodsPresenter> create(
      MembersInjector<DeliverPartGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DeliverPartGoodsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
