/*
 * Injects the presenter into ChangeNickNameActivity. injectMembers rejects a null activity with a
 * NullPointerException, then passes the activity and the ChangeNickNamePresenter provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.userdata.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeNickNameActivityMembersInjector implements MembersInjector<ChangeNickNameActivity> {
  private final Provider<ChangeNickNamePresenter> presenterProvider;

  public ChangeNickNameActivityMembersInjector(Provider<ChangeNickNamePresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  /**
   * Static shortcut that wraps the provider in a new injector.
   */
  public static MembersInjector<ChangeNickNameActivity> create(Provider<ChangeNickNamePresenter> presenterProvider) {
      return new ChangeNickNameActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeNickNameActivity instance) {
    // The null check runs before the provider is touched, so a null activity fails fast with this
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
