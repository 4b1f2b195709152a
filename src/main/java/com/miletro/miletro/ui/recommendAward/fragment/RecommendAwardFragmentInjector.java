/*
 * Dagger members injector for RecommendAwardFragment. It keeps a presenter provider, and
 * injectMembers passes the fragment and that provider to FragmentMembersInjector.injectPresenter;
 * create only wraps the constructor.
 */
package com.miletro.miletro.ui.recommendAward.fragment;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the fragment's presenter by passing the provider on to FragmentMembersInjector.
 */
public final class RecommendAwardFragmentInjector implements MembersInjector<RecommendAwardFragment> {
  private final Provider<RecommendAwardListPresenter> presenterProvider;

  public RecommendAwardFragmentInjector(Provider<RecommendAwardListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendAwardFragment> create(Provider<RecommendAwardListPresenter> presenterProvider) {
    return new RecommendAwardFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendAwardFragment instance) {
    // A null fragment fails fast with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed on, so when and how often get is called is left to
    // injectPresenter.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
