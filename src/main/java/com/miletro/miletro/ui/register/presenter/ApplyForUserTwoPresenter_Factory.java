/*
 * Dagger factory for ApplyForUserTwoPresenter. get() calls the constructor with the provider's
 * DataManager, then passes the new presenter through the members injector and returns it.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyForUserTwoPresenter_Factory implements Factory<ApplyForUserTwoPresenter> {

    /**
     * Fills in the presenter's injected members once the presenter exists.
     */
    private final MembersInjector<ApplyForUserTwoPresenter> applyForUserTwoPresenterMembersInjector;

    /**
     * Asked for a DataManager on each get().
     */
    private final Provider<DataManager> dataManagerProvider;

    public ApplyForUserTwoPresenter_Factory(
            MembersInjector<ApplyForUserTwoPresenter> applyForUserTwoPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyForUserTwoPresenterMembersInjector = applyForUserTwoPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyForUserTwoPresenter get() {
        // No caching: each get() yields a new presenter.
        return MembersInjectors.injectMembers(applyForUserTwoPresenterMembersInjector,
                new ApplyForUserTwoPresenter(dataManagerProvider.get()));
    }

    /**
     * Static factory method with the same effect as the constructor.
     */
    public static Factory<ApplyForUserTwoPresenter> create(MembersInjector<ApplyForUserTwoPresenter> applyForUserTwoPresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyForUserTwoPresenter_Factory(applyForUserTwoPresenterMembersInjector, dataManagerProvider);
    }
}
