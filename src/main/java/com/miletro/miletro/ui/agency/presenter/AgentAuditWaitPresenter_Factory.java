package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds AgentAuditWaitPresenter for Dagger. Each get() makes a new presenter from the DataManager
 * the provider returns at that moment, then passes it through the members injector before
 * returning it.
 */
public final class AgentAuditWaitPresenter_Factory implements Factory<AgentAuditWaitPresenter> {
  private final MembersInjector<AgentAuditWaitPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgentAuditWaitPresenter_Factory(
      MembersInjector<AgentAuditWaitPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgentAuditWaitPresenter get() {
    // Construction comes first, so dataManager is set before any injected members are filled in.
    return MembersInjectors.injectMembers(
        membersInjector, new AgentAuditWaitPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AgentAuditWaitPresenter> create(
      MembersInjector<AgentAuditWaitPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgentAuditWaitPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
