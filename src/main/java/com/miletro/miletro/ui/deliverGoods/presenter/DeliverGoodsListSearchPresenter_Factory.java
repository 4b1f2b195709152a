/*
 * Lets Dagger build DeliverGoodsListSearchPresenter. get() asks the provider for a DataManager,
 * constructs a new presenter with it, and then runs the members injector on that instance before
 * returning it. Nothing is stored between calls, so every get() returns a separate presenter.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link DeliverGoodsListSearchPresenter}.
 */
public final class DeliverGoodsListSearchPresenter_Factory implements Factory<DeliverGoodsListSearchPresenter> {
  private final MembersInjector<DeliverGoodsListSearchPresenter> membersInjector;

  /**
   * Read once per get(), so each presenter gets whatever DataManager the provider returns at that
   * moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public DeliverGoodsListSearchPresenter_Factory(MembersInjector<DeliverGoodsListSearchPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public DeliverGoodsListSearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DeliverGoodsListSearchPresenter(dataManagerProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static Factory<DeliverGoodsListSearchPresenter> create(
      MembersInjector<DeliverGoodsListSearchPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DeliverGoodsListSearchPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
