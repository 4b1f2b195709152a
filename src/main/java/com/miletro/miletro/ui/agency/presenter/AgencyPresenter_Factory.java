/*
 * Dagger factory for AgencyPresenter. get() builds a new presenter from the DataManager provider,
 * applies the members injector to it and returns it. create wraps the injector and provider in a
 * new factory.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgencyPresenter_Factory implements Factory<AgencyPresenter> {
  private final MembersInjector<AgencyPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgencyPresenter_Factory(
      MembersInjector<AgencyPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgencyPresenter get() {
    // A provider value is read and a new presenter is created on every call, so two calls do not
    // share an instance.
    return MembersInjectors.injectMembers(
        membersInjector, new AgencyPresenter(dataManagerProvider.get()));
  }

  public static Factory<AgencyPresenter> create(
      MembersInjector<AgencyPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgencyPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
