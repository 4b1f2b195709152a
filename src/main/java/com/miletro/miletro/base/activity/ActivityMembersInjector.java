/*
 * Fills the presenter field of a BaseActivity for Dagger. The instance method takes its presenter
 * from the Provider given to the constructor, and the static overload takes one supplied by the
 * caller. injectMembers casts the raw instance and delegates to injectPresenter, which rejects
 * null.
 */
package com.miletro.miletro.base.activity;

import com.miletro.miletro.base.mvp.Presenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector<T extends Presenter> implements MembersInjector {
    private Provider<T> presenterProvider;

    public ActivityMembersInjector() {
    }

    public ActivityMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked. A non-BaseActivity object throws ClassCastException here, while
        // null passes the cast and is rejected inside injectPresenter.
        injectPresenter((BaseActivity<T>) instance);
    }

    @SuppressWarnings("unchecked")
    public void injectPresenter(BaseActivity<T> instance) {
        if (instance == null ) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static <T extends Presenter> void injectPresenter(BaseActivity<T> instance,
                                                             Provider<T> presenterProvider) {
        // Unlike the instance method, this has no null check, so a null instance fails with a
        // plain NullPointerException on assignment.
        instance.presenter = presenterProvider.get();
    }
}
