/*
 * Lets Dagger build DeliverDataPresenter. Each get() takes a DataManager from the provider,
 * constructs a fresh presenter with it, then passes that instance through the members injector
 * before returning it. No instance is kept between calls.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link DeliverDataPresenter}.
 */
public final class DeliverDataPresenter_Factory implements Factory<DeliverDataPresenter> {
  /**
   * Applied only after construction, so fields it fills are unset while the presenter's
   * constructor runs.
   */
  private final MembersInjector<DeliverDataPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DeliverDataPresenter_Factory(MembersInjector<DeliverDataPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public DeliverDataPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DeliverDataPresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut that just calls the constructor.
   */
  public static Factory<DeliverDataPresenter> create(
      MembersInjector<DeliverDataPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DeliverDataPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
