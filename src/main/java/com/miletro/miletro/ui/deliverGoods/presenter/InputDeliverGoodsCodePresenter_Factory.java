/*
 * Lets Dagger build InputDeliverGoodsCodePresenter. get() takes a DataManager from the provider,
 * constructs a new presenter with it, then runs the members injector on that instance and returns
 * it. No instance is kept, so each get() gives a separate presenter.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link InputDeliverGoodsCodePresenter}.
 */
public final class InputDeliverGoodsCodePresenter_Factory implements Factory<InputDeliverGoodsCodePresenter> {
  /**
   * Runs only after construction, so the presenter's constructor cannot use anything it injects.
   */
  private final MembersInjector<InputDeliverGoodsCodePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public InputDeliverGoodsCodePresenter_Factory(MembersInjector<InputDeliverGoodsCodePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public InputDeliverGoodsCodePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new InputDeliverGoodsCodePresenter(dataManagerProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static Factory<InputDeliverGoodsCodePresenter> create(
      MembersInjector<InputDeliverGoodsCodePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new InputDeliverGoodsCodePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
