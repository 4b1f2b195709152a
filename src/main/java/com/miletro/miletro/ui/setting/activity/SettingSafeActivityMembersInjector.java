/*
 * Sets a SettingSafeActivity's presenter through ActivityMembersInjector.injectPresenter, using
 * the Provider<SettingSafePresenter> given to create or to the constructor. injectMembers and
 * injectSettingSafeActivity do the same work, and both throw NullPointerException for a null
 * activity.
 */
package com.miletro.miletro.ui.setting.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.setting.presenter.SettingSafePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingSafeActivityMembersInjector implements MembersInjector<SettingSafeActivity> {
  private final Provider<SettingSafePresenter> presenterProvider;

  public SettingSafeActivityMembersInjector(Provider<SettingSafePresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  public static MembersInjector<SettingSafeActivity> create(Provider<SettingSafePresenter> presenterProvider) {
      return new SettingSafeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingSafeActivity instance) {
    injectSettingSafeActivity(instance);
  }

  public void injectSettingSafeActivity(SettingSafeActivity instance) {
    // The null check runs before the provider is used, so a null activity never reaches
    // injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
