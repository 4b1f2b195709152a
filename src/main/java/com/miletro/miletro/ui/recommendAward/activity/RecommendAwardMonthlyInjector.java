/*
 * Gives the monthly award activity its RecommendAwardPagePresenter provider. The constructor or
 * create stores the provider. injectMembers throws NullPointerException for a null activity and
 * otherwise delegates to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendAwardMonthlyInjector implements MembersInjector<RecommendAwardMonthlyActivity> {
    private final Provider<RecommendAwardPagePresenter> provider;

    public RecommendAwardMonthlyInjector(Provider<RecommendAwardPagePresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RecommendAwardMonthlyActivity> create(Provider<RecommendAwardPagePresenter> provider) {
        return new RecommendAwardMonthlyInjector(provider);
    }

    @Override
    public void injectMembers(RecommendAwardMonthlyActivity instance) {
        // The check runs first, so the helper never sees a null activity.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityMembersInjector.injectPresenter(instance, this.provider);
        }
    }
}
