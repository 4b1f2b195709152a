/*
 * Supplies DeliverChooseGoodsPresenter instances to Dagger. get() pulls a DataManager from its
 * provider and passes it to the presenter's constructor. It then hands the new object to the
 * members injector, so any injected fields or methods are filled after construction. Nothing is
 * cached, so each get() yields a distinct presenter.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link DeliverChooseGoodsPresenter}.
 */
public final class DeliverChooseGoodsPresenter_Factory implements Factory<DeliverChooseGoodsPresenter> {
  /**
   * Runs after the constructor, so the presenter's constructor cannot rely on anything this
   * injector sets.
   */
  private final MembersInjector<DeliverChooseGoodsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DeliverChooseGoodsPresenter_Factory(MembersInjector<DeliverChooseGoodsPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public DeliverChooseGoodsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DeliverChooseGoodsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static Factory<DeliverChooseGoodsPresenter> create(
      MembersInjector<DeliverChooseGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DeliverChooseGoodsPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
