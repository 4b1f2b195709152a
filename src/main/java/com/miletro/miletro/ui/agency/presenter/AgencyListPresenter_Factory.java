/*
 * Dagger factory for AgencyListPresenter. Each get() builds a new presenter from the current
 * DataManager provider value, then runs it through the members injector before returning it.
 * create is the static way to build the factory from the injector and the provider.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgencyListPresenter_Factory implements Factory<AgencyListPresenter> {
  private final MembersInjector<AgencyListPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgencyListPresenter_Factory(
      MembersInjector<AgencyListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgencyListPresenter get() {
    // Constructor injection happens first, then member injection on the new instance, so a new
    // presenter is made for every get().
    return MembersInjectors.injectMembers(
        membersInjector, new AgencyListPresenter(dataManagerProvider.get()));
  }

  public static Factory<AgencyListPresenter> create(
      MembersInjector<AgencyListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgencyListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
