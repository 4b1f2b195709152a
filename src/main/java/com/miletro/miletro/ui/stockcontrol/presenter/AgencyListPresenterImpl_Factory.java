/*
 * Creates AgencyListPresenterImpl for Dagger. Each get() constructs a new presenter from the
 * DataManager provider's current value, then runs the members injector on it. The factory holds no
 * instance, so every call returns a fresh presenter.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgencyListPresenterImpl_Factory implements Factory<AgencyListPresenterImpl> {
  private final MembersInjector<AgencyListPresenterImpl> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgencyListPresenterImpl_Factory(
      MembersInjector<AgencyListPresenterImpl> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgencyListPresenterImpl get() {
    // The DataManager goes into the constructor first; injectMembers then fills any members marked
    // @Inject on the new object.
    return MembersInjectors.injectMembers(
        membersInjector, new AgencyListPresenterImpl(dataManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor that takes the same two arguments.
   */
  public static Factory<AgencyListPresenterImpl> create(
      MembersInjector<AgencyListPresenterImpl> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgencyListPresenterImpl_Factory(membersInjector, dataManagerProvider);
  }
}
