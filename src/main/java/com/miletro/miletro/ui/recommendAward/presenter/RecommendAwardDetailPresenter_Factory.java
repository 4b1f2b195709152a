/*
 * Dagger factory that builds a new RecommendAwardDetailPresenter on each get call, passing the
 * DataManager from its provider to the constructor and then running the members injector on the
 * new instance.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendAwardDetailPresenter_Factory implements Factory<RecommendAwardDetailPresenter> {

    private final MembersInjector<RecommendAwardDetailPresenter> detailPresenterInjector;

    private final Provider<DataManager> dataManagerProvider;

    public RecommendAwardDetailPresenter_Factory(
            MembersInjector<RecommendAwardDetailPresenter> detailPresenterInjector,
            Provider<DataManager> dataManagerProvider) {
        this.detailPresenterInjector = detailPresenterInjector;
        this.dataManagerProvider = dataManagerProvider;
    }


    @Override
    public RecommendAwardDetailPresenter get() {
        // The DataManager is a constructor argument, so construction must come first;
        // injectMembers then works on that existing instance and returns the same presenter.
        return MembersInjectors.injectMembers(detailPresenterInjector,
                new RecommendAwardDetailPresenter(dataManagerProvider.get()) ) ;
    }

    /**
     * Only stores the two arguments in a new factory; neither is used until get is called.
     */
    public static Factory<RecommendAwardDetailPresenter> create(MembersInjector<RecommendAwardDetailPresenter> detailPresenterInjector,
                                                     Provider<DataManager> dataManagerProvider) {
        return new RecommendAwardDetailPresenter_Factory(detailPresenterInjector ,dataManagerProvider) ;
    }

}
