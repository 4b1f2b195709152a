/*
 * Dagger members injector for BrandMessageFragment: create wraps a presenter provider.
 * injectMembers rejects a null fragment, then lets FragmentMembersInjector set the presenter from
 * that provider.
 */
package com.miletro.miletro.ui.message.fragment;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.ui.message.presenter.BrandMessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the fragment's presenter by passing the provider on to FragmentMembersInjector.
 */
public final class BrandMessageFragmentInjector implements MembersInjector<BrandMessageFragment> {
  private final Provider<BrandMessagePresenter> presenterProvider;

  public BrandMessageFragmentInjector(Provider<BrandMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandMessageFragment> create(Provider<BrandMessagePresenter> presenterProvider) {
    return new BrandMessageFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandMessageFragment instance) {
    // A null instance fails at once with a NullPointerException instead of failing inside the
    // shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
