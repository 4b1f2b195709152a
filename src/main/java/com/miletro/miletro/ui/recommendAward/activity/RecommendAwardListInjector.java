/*
 * Supplies the award list activity with a RecommendRulePresenter provider. The constructor or
 * create keeps the provider. injectMembers rejects a null activity with a NullPointerException
 * before handing the activity and the provider to ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.recommendAward.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendRulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendAwardListInjector implements MembersInjector<RecommendAwardListActivity> {
    private final Provider<RecommendRulePresenter> provider;

    public RecommendAwardListInjector(Provider<RecommendRulePresenter> presenterProvider) {
        this.provider = presenterProvider;
    }

    public static MembersInjector<RecommendAwardListActivity> create(Provider<RecommendRulePresenter> presenterProvider) {
        return new RecommendAwardListInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecommendAwardListActivity instance) {
        // The null check runs before delegation, so the helper never receives a null activity.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityMembersInjector.injectPresenter(instance, this.provider);
        }
    }
}
