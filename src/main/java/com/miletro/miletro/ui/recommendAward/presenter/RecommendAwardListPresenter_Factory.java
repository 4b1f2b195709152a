/*
 * Dagger factory producing a fresh RecommendAwardListPresenter for every get call, constructed
 * with the provider's DataManager and then passed through the members injector.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendAwardListPresenter_Factory implements Factory<RecommendAwardListPresenter> {

    private final MembersInjector<RecommendAwardListPresenter> listPresenterInjector;

    private final Provider<DataManager> dataManagerProvider;

    public RecommendAwardListPresenter_Factory(
            MembersInjector<RecommendAwardListPresenter> listPresenterInjector,
            Provider<DataManager> dataManagerProvider) {
        this.listPresenterInjector = listPresenterInjector;
        this.dataManagerProvider = dataManagerProvider;
    }


    @Override
    public RecommendAwardListPresenter get() {
        // dataManagerProvider.get is called on every get, so each presenter receives whatever
        // instance the provider hands out at that moment; injectMembers returns the same object it
        // was given.
        return MembersInjectors.injectMembers(listPresenterInjector,
                new RecommendAwardListPresenter(dataManagerProvider.get()) ) ;
    }

    /**
     * Only wraps the two arguments in a new factory.
     */
    public static Factory<RecommendAwardListPresenter> create(MembersInjector<RecommendAwardListPresenter> listPresenterInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new RecommendAwardListPresenter_Factory(listPresenterInjector ,dataManagerProvider) ;
    }

}
