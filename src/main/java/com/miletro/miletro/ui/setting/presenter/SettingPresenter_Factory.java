/*
 * Dagger Factory for SettingPresenter. It stores a members injector and a DataManager provider,
 * and get returns a newly constructed, member-injected presenter each time.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // The DataManager is fetched from the provider when get is called, not when the factory is
    // created.
    return MembersInjectors.injectMembers(membersInjector, new SettingPresenter(dataManagerProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
