/*
 * Supplies a DepositActivity with its presenter for Dagger. create wraps a presenter Provider in a
 * new injector, and injectMembers passes the activity and that provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.deposit.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.deposit.presenter.DepositPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DepositActivityMembersInjector implements MembersInjector<DepositActivity> {
  /**
   * Held for the injector's lifetime and handed over on every injection call.
   */
  private final Provider<DepositPresenter> presenterProvider;

  @Override
  public void injectMembers(DepositActivity instance) {
    injectActivity(instance);
  }

  public DepositActivityMembersInjector(Provider<DepositPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositActivity> create(
      Provider<DepositPresenter> presenterProvider) {
    return new DepositActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(DepositActivity instance) {
    // A null activity is rejected with NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
    	ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
