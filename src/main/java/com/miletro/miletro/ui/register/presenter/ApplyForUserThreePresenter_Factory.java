/*
 * Dagger factory for ApplyForUserThreePresenter. Each get() constructs the presenter with a
 * DataManager from the provider, then runs the members injector on that instance and returns it
 * injected.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyForUserThreePresenter_Factory implements Factory<ApplyForUserThreePresenter> {

    private final MembersInjector<ApplyForUserThreePresenter> applyForUserThreePresenterMembersInjector;

    /**
     * Queried once per get(), so the presenter receives whatever DataManager this provider hands
     * out at that time.
     */
    private final Provider<DataManager> dataManagerProvider;

    public ApplyForUserThreePresenter_Factory(
            MembersInjector<ApplyForUserThreePresenter> applyForUserThreePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyForUserThreePresenterMembersInjector = applyForUserThreePresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyForUserThreePresenter get() {
        // Construction comes first and member injection second, so the injected members are set on
        // the same object that is returned.
        return MembersInjectors.injectMembers(applyForUserThreePresenterMembersInjector,
                new ApplyForUserThreePresenter(dataManagerProvider.get()));
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static Factory<ApplyForUserThreePresenter> create(MembersInjector<ApplyForUserThreePresenter> applyForUserThreePresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyForUserThreePresenter_Factory(applyForUserThreePresenterMembersInjector, dataManagerProvider);
    }
}
