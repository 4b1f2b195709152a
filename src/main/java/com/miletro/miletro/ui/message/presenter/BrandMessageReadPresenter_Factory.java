/*
 * Supplies BrandMessageReadPresenter: each get() takes a DataManager from the provider, builds a
 * new presenter and runs the members injector on it before returning it. create() wraps both
 * dependencies in a new factory.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link BrandMessageReadPresenter}.
 */
public final class BrandMessageReadPresenter_Factory implements Factory<BrandMessageReadPresenter>  {
  /**
   * Runs on each new instance right after construction, so constructor-set fields are already in
   * place.
   */
  private final MembersInjector<BrandMessageReadPresenter> membersInjector;

  /**
   * Queried once for every presenter built, not once for the factory.
   */
  private final Provider<DataManager> dataManagerProvider;

  public BrandMessageReadPresenter_Factory (MembersInjector<BrandMessageReadPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BrandMessageReadPresenter get() {
    return createPresenter();
  }

  public BrandMessageReadPresenter createPresenter() {
    return MembersInjectors.injectMembers(
      membersInjector,
      new BrandMessageReadPresenter(dataManagerProvider.get())
    );
  }

  /**
   * Creates a factory for {@link BrandMessageReadPresenter}.
   */
  public static Factory<BrandMessageReadPresenter> create(
      MembersInjector<BrandMessageReadPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new BrandMessageReadPresenter_Factory (
        membersInjector,
        dataManagerProvider);
  }

}
