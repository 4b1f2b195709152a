/*
 * Dagger factory that makes a new MatterCommentPresenter for each get(). It constructs the
 * presenter with the provider's DataManager and then lets the members injector fill its injected
 * members.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MatterCommentPresenter_Factory implements Factory<MatterCommentPresenter> {
  /**
   * Run on each new presenter after the constructor, never before it.
   */
  private final MembersInjector<MatterCommentPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MatterCommentPresenter_Factory(
      MembersInjector<MatterCommentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatterCommentPresenter get() {
    // injectMembers returns the very presenter it was given, once the injector has run on it.
    return MembersInjectors.injectMembers(membersInjector, new MatterCommentPresenter(dataManagerProvider.get()));
  }

  public static Factory<MatterCommentPresenter> create(
      MembersInjector<MatterCommentPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // Only stores the injector and provider; no DataManager is requested until get().
    return new MatterCommentPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
