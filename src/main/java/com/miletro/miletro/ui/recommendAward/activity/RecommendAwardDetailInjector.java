/*
 * Gives the recommend award detail activity its presenter provider. The constructor or create
 * stores the provider. injectMembers rejects a null activity with a NullPointerException and
 * otherwise passes the activity and the provider to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendAwardDetailInjector implements MembersInjector<RecommendAwardDetailActivity> {
    private final Provider<RecommendAwardDetailPresenter> provider;

    public RecommendAwardDetailInjector(Provider<RecommendAwardDetailPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RecommendAwardDetailActivity> create(Provider<RecommendAwardDetailPresenter> provider) {
        return new RecommendAwardDetailInjector(provider);
    }

    @Override
    public void injectMembers(RecommendAwardDetailActivity instance) {
        // The check runs before delegation, so the shared helper is never called with a null
        // activity.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityMembersInjector.injectPresenter(instance, this.provider);
        }
    }
}
