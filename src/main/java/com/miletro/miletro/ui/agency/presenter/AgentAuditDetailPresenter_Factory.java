/*
 * Dagger factory for AgentAuditDetailPresenter. Each get() constructs a new presenter with the
 * provider's DataManager, passes it through the members injector and returns it. The static create
 * builds the factory from the same two dependencies.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgentAuditDetailPresenter_Factory implements Factory<AgentAuditDetailPresenter> {
  private final MembersInjector<AgentAuditDetailPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AgentAuditDetailPresenter_Factory(
      MembersInjector<AgentAuditDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AgentAuditDetailPresenter get() {
    // Member injection runs on the already-constructed presenter, so anything it injects is set
    // after the constructor has stored the DataManager.
    return MembersInjectors.injectMembers(
        membersInjector, new AgentAuditDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<AgentAuditDetailPresenter> create(
      MembersInjector<AgentAuditDetailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AgentAuditDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
