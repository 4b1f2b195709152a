/*
 * Dagger factory that creates a new RecommendRulePresenter on each get call from the provided
 * DataManager and then applies the members injector to it.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendRulePresenter_Factory implements Factory<RecommendRulePresenter> {

    private final MembersInjector<RecommendRulePresenter> rulePresenterInjector ;

    private final Provider<DataManager> dataManagerProvider ;

    public RecommendRulePresenter_Factory(
            MembersInjector<RecommendRulePresenter> rulePresenterInjector,
            Provider<DataManager> dataManagerProvider) {
        this.rulePresenterInjector = rulePresenterInjector;
        this.dataManagerProvider = dataManagerProvider;
    }


    @Override
    public RecommendRulePresenter get() {
        // Nothing is cached here, so two get calls yield two distinct presenters.
        return MembersInjectors.injectMembers(rulePresenterInjector,
                new RecommendRulePresenter(dataManagerProvider.get()) ) ;
    }

    /**
     * Stores the injector and provider in a new factory; neither is used until get is called.
     */
    public static Factory<RecommendRulePresenter> create(MembersInjector<RecommendRulePresenter> rulePresenterInjector,
                                              Provider<DataManager> dataManagerProvider) {
        return new RecommendRulePresenter_Factory(rulePresenterInjector ,dataManagerProvider) ;
    }

}
