/*
 * Injects a SettingActivity's presenter from the stored Provider<SettingPresenter>. injectMembers
 * delegates to injectSettingActivity, which throws NullPointerException for a null activity and
 * otherwise passes the activity and the provider to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.setting.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {this.presenterProvider = presenterProvider;}

  /**
   * Static factory that returns the same injector the constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SettingActivity> create(Provider<SettingPresenter> presenterProvider) {
      return new SettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectSettingActivity(instance);
  }

  public void injectSettingActivity(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
