/*
 * Gives a PhoneLoginActivity its PhoneLoginPresenter. create wraps the provider, and injectMembers
 * passes the activity and that provider to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.base.activity.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector implements
    MembersInjector<PhoneLoginActivity> {
  private final Provider<PhoneLoginPresenter> presenterProvider;

  public PhoneLoginActivity_MembersInjector(
      Provider<PhoneLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneLoginActivity> create(
      Provider<PhoneLoginPresenter> presenterProvider) {
    return new PhoneLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    // A null activity throws here and never reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
