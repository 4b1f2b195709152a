/*
 * Supplies UserDataActivity with a UserDataPresenter. injectMembers rejects a null activity with a
 * NullPointerException, then hands the activity and provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.userdata.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.userdata.presenter.UserDataPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserDataActivityMembersInjector implements MembersInjector<UserDataActivity> {
  private final Provider<UserDataPresenter> presenterProvider;

  public UserDataActivityMembersInjector(Provider<UserDataPresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  /**
   * Static shortcut that wraps the provider in a new injector, the same as the constructor.
   */
  public static MembersInjector<UserDataActivity> create(Provider<UserDataPresenter> presenterProvider) {
      return new UserDataActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserDataActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
