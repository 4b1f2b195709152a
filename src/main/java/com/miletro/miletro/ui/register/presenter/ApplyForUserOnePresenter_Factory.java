/*
 * Dagger factory for ApplyForUserOnePresenter. get() builds a new presenter with a DataManager
 * from the provider, then runs the members injector on it before returning it.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyForUserOnePresenter_Factory implements Factory<ApplyForUserOnePresenter> {

    /**
     * Applies the presenter's injected members after construction.
     */
    private final MembersInjector<ApplyForUserOnePresenter> applyForUserOnePresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApplyForUserOnePresenter_Factory(
            MembersInjector<ApplyForUserOnePresenter> applyForUserOnePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyForUserOnePresenterMembersInjector = applyForUserOnePresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyForUserOnePresenter get() {
        // Each get() builds a new instance and asks the provider again; nothing is cached.
        return MembersInjectors.injectMembers(applyForUserOnePresenterMembersInjector,
                new ApplyForUserOnePresenter(dataManagerProvider.get()));
    }

    /**
     * Static way to build the factory; same as the constructor.
     */
    public static Factory<ApplyForUserOnePresenter> create(MembersInjector<ApplyForUserOnePresenter> applyForUserOnePresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyForUserOnePresenter_Factory(applyForUserOnePresenterMembersInjector, dataManagerProvider);
    }
}
