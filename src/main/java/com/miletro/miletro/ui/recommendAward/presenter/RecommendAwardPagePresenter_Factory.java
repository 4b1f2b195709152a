/*
 * Dagger factory for RecommendAwardPagePresenter. Each get constructs a new presenter from the
 * provider's DataManager and runs the members injector over it before returning it.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendAwardPagePresenter_Factory implements Factory<RecommendAwardPagePresenter> {

    private final MembersInjector<RecommendAwardPagePresenter> pagePresenterInjector;

    private final Provider<DataManager> dataManagerProvider;

    public RecommendAwardPagePresenter_Factory(
            MembersInjector<RecommendAwardPagePresenter> pagePresenterInjector,
            Provider<DataManager> dataManagerProvider) {
        this.pagePresenterInjector = pagePresenterInjector;
        this.dataManagerProvider = dataManagerProvider;
    }


    @Override
    public RecommendAwardPagePresenter get() {
        // The DataManager is a constructor argument, so construction has to come first; member
        // injection can only act on an existing instance.
        return MembersInjectors.injectMembers(pagePresenterInjector,
                new RecommendAwardPagePresenter(dataManagerProvider.get()) ) ;
    }

    /**
     * Returns a new factory holding the given injector and provider.
     */
    public static Factory<RecommendAwardPagePresenter> create(MembersInjector<RecommendAwardPagePresenter> pagePresenterInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new RecommendAwardPagePresenter_Factory(pagePresenterInjector ,dataManagerProvider) ;
    }

}
