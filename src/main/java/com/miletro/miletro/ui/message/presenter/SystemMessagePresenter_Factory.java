/*
 * Supplies SystemMessagePresenter: each get() takes a DataManager from the provider, builds a new
 * presenter and runs the members injector on it before returning it. create() wraps both
 * dependencies in a new factory.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link SystemMessagePresenter}.
 */
public final class SystemMessagePresenter_Factory implements Factory<SystemMessagePresenter>  {
  /**
   * Applied after construction, so injected members come on top of the constructor's DataManager.
   */
  private final MembersInjector<SystemMessagePresenter> membersInjector;

  /**
   * Asked for a DataManager on every get() call.
   */
  private final Provider<DataManager> dataManagerProvider;

  public SystemMessagePresenter_Factory (MembersInjector<SystemMessagePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SystemMessagePresenter get() {
    return createPresenter();
  }

  public SystemMessagePresenter createPresenter() {
    return MembersInjectors.injectMembers(
      membersInjector,
      new SystemMessagePresenter(dataManagerProvider.get())
    );
  }

  /**
   * Creates a factory for {@link SystemMessagePresenter}.
   */
  public static Factory<SystemMessagePresenter> create(
      MembersInjector<SystemMessagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SystemMessagePresenter_Factory (
        membersInjector,
        dataManagerProvider);
  }

}
