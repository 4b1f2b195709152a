/*
 * Dagger members injector for ActivateAccountActivity. It keeps the ApprovePresenter provider
 * passed to its constructor or to create. injectMembers rejects a null activity with a
 * NullPointerException, then hands the activity and the provider to
 * ActivityMembersInjector.injectPresenter to fill in the presenter.
 */
package com.miletro.miletro.ui.approve.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.approve.presenter.ApprovePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivateAccountMembersInjector implements MembersInjector<ActivateAccountActivity> {
  private final Provider<ApprovePresenter> presenterProvider;

  public ActivateAccountMembersInjector(Provider<ApprovePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivateAccountActivity> create(Provider<ApprovePresenter> presenterProvider) {
      return new ActivateAccountMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivateAccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
