/*
 * Gives a FirstSettingPwdActivity its ResetPwdPresenter. create wraps the provider, and
 * injectMembers passes the activity and that provider to ActivityMembersInjector.injectPresenter,
 * which does the assignment.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter;
import com.miletro.miletro.base.activity.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstSettingPwdActivity_MembersInjector implements
    MembersInjector<FirstSettingPwdActivity> {
  private final Provider<ResetPwdPresenter> presenterProvider;

  public FirstSettingPwdActivity_MembersInjector(
      Provider<ResetPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirstSettingPwdActivity> create(
      Provider<ResetPwdPresenter> presenterProvider) {
    return new FirstSettingPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FirstSettingPwdActivity instance) {
    // A null activity fails fast here, before the provider is ever handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
