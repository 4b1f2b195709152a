/*
 * Supplies ChangeGoodsPresenter to the Dagger graph: create wires in both inputs once, and each
 * get() pairs a constructor call with a member-injection pass.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new ChangeGoodsPresenter from the provider's DataManager, then
 * runs member injection on it, so no instance is shared.
 */
public final class ChangeGoodsPresenterFactory implements Factory<ChangeGoodsPresenter> {
  /**
   * Sets the presenter's injected fields and methods after construction, so its constructor cannot
   * rely on them.
   */
  private final MembersInjector<ChangeGoodsPresenter> membersInjector;

  /**
   * Read on every get(), so each presenter takes whatever DataManager the provider returns at that
   * moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public ChangeGoodsPresenterFactory(
      MembersInjector<ChangeGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangeGoodsPresenter get() {
    // Construction comes first because injectMembers works on the finished instance and hands back
    // that same object.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangeGoodsPresenter(dataManagerProvider.get()));
  }

  public static Factory<ChangeGoodsPresenter> create(
      MembersInjector<ChangeGoodsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ChangeGoodsPresenterFactory(membersInjector, dataManagerProvider);
  }
}
