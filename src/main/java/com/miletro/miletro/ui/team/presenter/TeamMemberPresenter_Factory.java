/*
 * Creates TeamMemberPresenter objects on request. get() pulls a DataManager from its provider,
 * passes it to the presenter's constructor and lets the stored members injector finish the new
 * object before returning it, so a fresh presenter results from every call.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamMemberPresenter_Factory implements Factory<TeamMemberPresenter> {
  /**
   * Runs on each new presenter after construction.
   */
  private final MembersInjector<TeamMemberPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TeamMemberPresenter_Factory(
      MembersInjector<TeamMemberPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamMemberPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TeamMemberPresenter(dataManagerProvider.get()));
  }

  /**
   * Equivalent to the public constructor, and both providers are stored as given.
   */
  public static Factory<TeamMemberPresenter> create(
      MembersInjector<TeamMemberPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TeamMemberPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
