/*
 * Supplies GoodsListPriceActivity with its presenter: create wraps a presenter provider, and
 * injectMembers delegates to injectActivity, which passes the activity and the provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.goods.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.goods.presenter.GoodsListPricePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsListPriceActivity_MembersInjector implements MembersInjector<GoodsListPriceActivity> {
  /**
   * Source of the presenter that each injection hands to ActivityMembersInjector.
   */
  private final Provider<GoodsListPricePresenter> presenterProvider;

  public GoodsListPriceActivity_MembersInjector(Provider<GoodsListPricePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsListPriceActivity> create(Provider<GoodsListPricePresenter> presenterProvider) {
    return new GoodsListPriceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsListPriceActivity instance) {
    injectActivity(instance);
  }

  /**
   * Injects the presenter from presenterProvider into the given activity.
   */
  public void injectActivity(GoodsListPriceActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
