/*
 * Gives FinanceAccountDepositFragment its presenter: the injector keeps a Provider of the
 * presenter and, in injectMembers, passes the fragment and that provider to
 * FragmentMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.money.fragment;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FinanceAccountDepositFragmentInjector implements MembersInjector<FinanceAccountDepositFragment> {
  private final Provider<FinanceAccountDepositPresenter> presenterProvider;

  public FinanceAccountDepositFragmentInjector(
      Provider<FinanceAccountDepositPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<FinanceAccountDepositFragment> create(
      Provider<FinanceAccountDepositPresenter> presenterProvider) {
    return new FinanceAccountDepositFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinanceAccountDepositFragment instance) {
    // A null fragment is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
