/*
 * Dagger factory for PhoneLoginPresenter. Each get builds a new presenter from the current
 * DataManager and then runs member injection on it, so instances are never shared; create only
 * wraps the two providers.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PhoneLoginPresenter_Factory implements Factory<PhoneLoginPresenter> {
  private final MembersInjector<PhoneLoginPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public PhoneLoginPresenter_Factory(
      MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // after the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector, new PhoneLoginPresenter(dataManagerProvider.get()));
  }

  public static Factory<PhoneLoginPresenter> create(
      MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new PhoneLoginPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
