/*
 * Supplies ChangePwdActivity with a VerifyCodePresenter. A null activity is rejected with a
 * NullPointerException; otherwise the activity and the provider go to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.userdata.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.userdata.presenter.VerifyCodePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePwdActivityMembersInjector implements MembersInjector<ChangePwdActivity> {
  private final Provider<VerifyCodePresenter> presenterProvider;

  public ChangePwdActivityMembersInjector(Provider<VerifyCodePresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  /**
   * Static shortcut that is equivalent to the constructor.
   */
  public static MembersInjector<ChangePwdActivity> create(Provider<VerifyCodePresenter> presenterProvider) {
      return new ChangePwdActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
