package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds AgentAuditListPresenter for Dagger. Each get() makes a new presenter from the DataManager
 * the provider returns at that moment, then passes it through the members injector before
 * returning it.
 */
public final class AgentAuditListPresenter_Factory implements Factory<AgentAuditListPresenter> {
  private final MembersInjector<AgentAuditListPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgentAuditListPresenter_Factory(
      MembersInjector<AgentAuditListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgentAuditListPresenter get() {
    // The constructor runs before member injection, so dataManager is already set when injected
    // members are filled in.
    return MembersInjectors.injectMembers(
        membersInjector, new AgentAuditListPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AgentAuditListPresenter> create(
      MembersInjector<AgentAuditListPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgentAuditListPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
