/*
 * Supplies a BindThirdActivity with its presenter. The injector keeps the provider it was built
 * with, and each injectMembers call rejects a null activity before handing the activity and the
 * provider to the shared ActivityMembersInjector helper.
 */
package com.miletro.miletro.ui.userdata.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.userdata.presenter.BindThirdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindThirdActivityMembersInjector implements MembersInjector<BindThirdActivity> {
  private final Provider<BindThirdPresenter> presenterProvider;

  public BindThirdActivityMembersInjector(Provider<BindThirdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindThirdActivity> create(
      Provider<BindThirdPresenter> presenterProvider) {
    return new BindThirdActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindThirdActivity instance) {
    // A null target fails at once with NullPointerException, so the helper is never reached with
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
