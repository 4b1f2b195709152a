/*
 * Supplies MessageEventChoicenessActivity with its presenter from a provider. create and the
 * constructor only store the provider. Each injectMembers call goes to injectPresenter, which
 * rejects a null activity and then hands the activity and the provider to ActivityMembersInjector.
 */
package com.miletro.miletro.ui.message.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.message.presenter.BrandMessageReadPresenter;

import dagger.MembersInjector;

public final class MessageEventChoicenessActivity_MembersInjector implements MembersInjector<MessageEventChoicenessActivity> {
  private final javax.inject.Provider<BrandMessageReadPresenter> presenterProvider;

  public MessageEventChoicenessActivity_MembersInjector(
      javax.inject.Provider<BrandMessageReadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageEventChoicenessActivity> create(
      javax.inject.Provider<BrandMessageReadPresenter> presenterProvider) {
    return new MessageEventChoicenessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageEventChoicenessActivity instance) {
      injectPresenter(instance);
  }

  public void injectPresenter(MessageEventChoicenessActivity instance) {
    // Throws here so that a null target fails with a clear message and not inside the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
