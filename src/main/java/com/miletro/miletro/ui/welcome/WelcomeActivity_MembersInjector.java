/*
 * Dagger members injector for WelcomeActivity. injectMembers forwards to injectActivity, which
 * throws NullPointerException for a null instance and otherwise has ActivityMembersInjector set
 * the presenter from the stored provider.
 */
package com.miletro.miletro.ui.welcome;

import com.miletro.miletro.base.activity.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeActivity_MembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is taken from the provider at injection time, not when this injector is
    // created.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
