/*
 * Dagger Factory supplying ForgetSafePasswordPresenter, whose constructor carries no @Inject. get
 * builds the presenter by hand with a DataManager from dataManagerProvider and then applies the
 * members injector to it.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetSafePasswordPresenter_Factory implements Factory<ForgetSafePasswordPresenter> {
  private final MembersInjector<ForgetSafePasswordPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ForgetSafePasswordPresenter_Factory(
      MembersInjector<ForgetSafePasswordPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgetSafePasswordPresenter get() {
    // Every get call brings a new DataManager lookup and a new presenter; the factory caches
    // neither.
    return MembersInjectors.injectMembers(membersInjector, new ForgetSafePasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<ForgetSafePasswordPresenter> create(
      MembersInjector<ForgetSafePasswordPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new ForgetSafePasswordPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
