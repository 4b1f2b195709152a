/*
 * Builds SettingSafePresenter instances for Dagger. get() constructs one with a DataManager taken
 * from the provider, then runs the members injector over it, so constructor injection always comes
 * before field or method injection. Each get() call yields a new presenter, and create() only
 * wraps its two arguments in a new factory.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingSafePresenter_Factory implements Factory<SettingSafePresenter> {
  private final MembersInjector<SettingSafePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SettingSafePresenter_Factory(
      MembersInjector<SettingSafePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingSafePresenter get() {
    // injectMembers returns the same instance it was given, so the freshly built presenter is what
    // get() hands back.
    return MembersInjectors.injectMembers(membersInjector, new SettingSafePresenter(dataManagerProvider.get()));
  }

  public static Factory<SettingSafePresenter> create(
      MembersInjector<SettingSafePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new SettingSafePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
