/*
 * Dagger MembersInjector for SettingSafePasswordActivity. injectMembers rejects a null activity,
 * then delegates the presenter injection to ActivityMembersInjector.injectPresenter, passing the
 * activity and the SettingSafePasswordPresenter provider. create is a static shortcut for the
 * constructor.
 */
package com.miletro.miletro.ui.setting.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.setting.presenter.SettingSafePasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingSafePasswordActivityMembersInjector implements MembersInjector<SettingSafePasswordActivity> {
  private final Provider<SettingSafePasswordPresenter> presenterProvider;

  public SettingSafePasswordActivityMembersInjector(Provider<SettingSafePasswordPresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  public static MembersInjector<SettingSafePasswordActivity> create(Provider<SettingSafePasswordPresenter> presenterProvider) {
      return new SettingSafePasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingSafePasswordActivity instance) {
    // A null instance fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
