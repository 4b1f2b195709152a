/*
 * Dagger factory that builds a VerifyCodePresenter from the DataManager provider on each get call
 * and applies the members injector to the result. The static create method constructs the factory
 * from both dependencies.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyCodePresenter_Factory implements Factory<VerifyCodePresenter> {
  private final MembersInjector<VerifyCodePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public VerifyCodePresenter_Factory(
      MembersInjector<VerifyCodePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VerifyCodePresenter get() {
    // A new presenter is created per call, and the members injector is applied only after the
    // constructor returns.
    return MembersInjectors.injectMembers(membersInjector, new VerifyCodePresenter(dataManagerProvider.get()));
  }

  public static Factory<VerifyCodePresenter> create(
      MembersInjector<VerifyCodePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new VerifyCodePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
