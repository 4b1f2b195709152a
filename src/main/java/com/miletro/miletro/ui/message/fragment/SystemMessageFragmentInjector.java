/*
 * Dagger members injector for SystemMessageFragment: create wraps a presenter provider.
 * injectMembers refuses a null fragment and lets FragmentMembersInjector set the presenter from
 * that provider.
 */
package com.miletro.miletro.ui.message.fragment;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.ui.message.presenter.SystemMessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the fragment's presenter by passing the provider on to FragmentMembersInjector.
 */
public final class SystemMessageFragmentInjector implements MembersInjector<SystemMessageFragment> {
  private final Provider<SystemMessagePresenter> presenterProvider;

  public SystemMessageFragmentInjector(Provider<SystemMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemMessageFragment> create(Provider<SystemMessagePresenter> presenterProvider) {
    return new SystemMessageFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemMessageFragment instance) {
    // A null fragment fails here at once with a NullPointerException instead of failing deeper
    // inside the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
