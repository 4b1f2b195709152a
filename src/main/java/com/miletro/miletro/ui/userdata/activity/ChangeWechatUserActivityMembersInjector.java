/*
 * Supplies ChangeWechatUserActivity with a ChangeNickNamePresenter, the same presenter type the
 * nickname screen uses. A null activity raises a NullPointerException; otherwise both go to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.userdata.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeWechatUserActivityMembersInjector implements MembersInjector<ChangeWechatUserActivity> {
  private final Provider<ChangeNickNamePresenter> presenterProvider;

  public ChangeWechatUserActivityMembersInjector(Provider<ChangeNickNamePresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  /**
   * Static shortcut that is equal to calling the constructor.
   */
  public static MembersInjector<ChangeWechatUserActivity> create(Provider<ChangeNickNamePresenter> presenterProvider) {
      return new ChangeWechatUserActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeWechatUserActivity instance) {
    // The activity is checked before injectPresenter is called, so a null never reaches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
