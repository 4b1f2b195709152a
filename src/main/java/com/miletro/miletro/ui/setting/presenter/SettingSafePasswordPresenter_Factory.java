/*
 * Dagger Factory that produces SettingSafePasswordPresenter objects, whose constructor has no
 * @Inject. get creates one from dataManagerProvider's DataManager and returns it after the members
 * injector has processed it.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingSafePasswordPresenter_Factory implements Factory<SettingSafePasswordPresenter> {
  private final MembersInjector<SettingSafePasswordPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SettingSafePasswordPresenter_Factory(
      MembersInjector<SettingSafePasswordPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingSafePasswordPresenter get() {
    // injectMembers runs on the finished object, so anything it sets is applied after the
    // constructor has stored the DataManager.
    return MembersInjectors.injectMembers(membersInjector, new SettingSafePasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<SettingSafePasswordPresenter> create(
      MembersInjector<SettingSafePasswordPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new SettingSafePasswordPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
