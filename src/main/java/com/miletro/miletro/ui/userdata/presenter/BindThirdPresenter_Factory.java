/*
 * Dagger factory that builds a new BindThirdPresenter on each get call. It takes a DataManager
 * from the provider, passes it to the constructor, and then runs the members injector on the new
 * instance before returning it. The static create method is the entry point that wires the two
 * dependencies together.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindThirdPresenter_Factory implements Factory<BindThirdPresenter> {
  private final MembersInjector<BindThirdPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public BindThirdPresenter_Factory(
      MembersInjector<BindThirdPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BindThirdPresenter get() {
    // Members injection runs after construction, so anything the injector sets is not yet
    // available inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new BindThirdPresenter(dataManagerProvider.get()));
  }

  public static Factory<BindThirdPresenter> create(
      MembersInjector<BindThirdPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new BindThirdPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
