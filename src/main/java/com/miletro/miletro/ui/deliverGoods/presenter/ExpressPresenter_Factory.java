/*
 * Lets Dagger build ExpressPresenter. get() fetches a DataManager from the provider, constructs a
 * new presenter with it, and passes the instance through the members injector before returning it.
 * No instance is cached, so each call yields a new presenter.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link ExpressPresenter}.
 */
public final class ExpressPresenter_Factory implements Factory<ExpressPresenter> {
  /**
   * Applied after the constructor returns, so injected members are not yet set inside the
   * presenter's constructor.
   */
  private final MembersInjector<ExpressPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ExpressPresenter_Factory(MembersInjector<ExpressPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Makes a new presenter per call, with a DataManager from the provider, then injects its members.
   */
  @Override
  public ExpressPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ExpressPresenter(dataManagerProvider.get()));
  }

  public static Factory<ExpressPresenter> create(
      MembersInjector<ExpressPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ExpressPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
