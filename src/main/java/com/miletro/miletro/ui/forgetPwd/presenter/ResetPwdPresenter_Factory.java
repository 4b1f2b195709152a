/*
 * Creates a new ResetPwdPresenter on each get() call. Its DataManager is taken from the provider
 * and member injection runs on the new object, so each screen that asks gets its own presenter.
 */
package com.miletro.miletro.ui.forgetPwd.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPwdPresenter_Factory implements Factory<ResetPwdPresenter> {
  private final MembersInjector<ResetPwdPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ResetPwdPresenter_Factory(
      MembersInjector<ResetPwdPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResetPwdPresenter get() {
    // Constructing and then injecting gives the DataManager first, then any injected members.
    return MembersInjectors.injectMembers(
        membersInjector, new ResetPwdPresenter(dataManagerProvider.get()));
  }

  /**
   * Only wraps the two given providers in a new factory and calls neither of them.
   */
  public static Factory<ResetPwdPresenter> create(
      MembersInjector<ResetPwdPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ResetPwdPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
