/*
 * Dagger members injector that fills a BaseFragment's presenter field from a Provider, either
 * through an instance built with that provider or through the static injectPresenter.
 */
package com.miletro.miletro.base.fragment;

import com.miletro.miletro.base.mvp.Presenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector<T extends Presenter> implements MembersInjector {

    private Provider<T> provider;

    public FragmentMembersInjector() {
    }

    public FragmentMembersInjector(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFragment((BaseFragment) instance);
    }

    /**
     * Rejects a null fragment with a NullPointerException before taking a presenter from the
     * provider.
     */
    public void injectFragment(BaseFragment<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();
    }


    public static <T extends Presenter> void injectPresenter(BaseFragment<T> instance, Provider<T> provider) {
        instance.presenter = provider.get();
    }


}
