/*
 * Supplies BrandMessagePresenter: each get() takes a DataManager from the provider, builds a new
 * presenter and runs the members injector on it before returning it. create() wraps both
 * dependencies in a new factory.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A creator of {@link BrandMessagePresenter}.
 */
public final class BrandMessagePresenter_Factory implements Factory<BrandMessagePresenter>  {
  /**
   * Applied to every presenter after it is constructed, so members are injected after the
   * constructor has run.
   */
  private final MembersInjector<BrandMessagePresenter> membersInjector;

  /**
   * Read on every createPresenter call, so each presenter gets whatever DataManager the provider
   * returns at that moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public BrandMessagePresenter_Factory (MembersInjector<BrandMessagePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BrandMessagePresenter get() {
    return createPresenter();
  }

  public BrandMessagePresenter createPresenter() {
    return MembersInjectors.injectMembers(
      membersInjector,
      new BrandMessagePresenter(dataManagerProvider.get())
    );
  }

  /**
   * Creates a factory for {@link BrandMessagePresenter}.
   */
  public static Factory<BrandMessagePresenter> create(
      MembersInjector<BrandMessagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new BrandMessagePresenter_Factory (
        membersInjector,
        dataManagerProvider);
  }

}
