/*
 * Fills the presenter field of a ForgetSafePasswordActivity from a stored Provider. Either create
 * or the constructor keeps the provider. injectMembers forwards to
 * injectForgetSafePasswordActivity, which rejects a null activity with NullPointerException and
 * then hands the activity and the provider to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.setting.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.setting.presenter.ForgetSafePasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetSafePasswordActivityMembersInjector implements MembersInjector<ForgetSafePasswordActivity> {
  private final Provider<ForgetSafePasswordPresenter> presenterProvider;

  public ForgetSafePasswordActivityMembersInjector(Provider<ForgetSafePasswordPresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  public static MembersInjector<ForgetSafePasswordActivity> create(Provider<ForgetSafePasswordPresenter> presenterProvider) {
      return new ForgetSafePasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetSafePasswordActivity instance) {
    injectForgetSafePasswordActivity(instance);
  }

  public void injectForgetSafePasswordActivity(ForgetSafePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so injectPresenter decides when and
    // how often get() is called.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
