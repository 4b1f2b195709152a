/*
 * Dagger Factory that builds ApplyStepThreePresenter. get pulls a DataManager from its provider,
 * calls the constructor, and passes the new object through the members injector before returning
 * it. Every get call makes a fresh presenter, and the factory keeps no instance of its own.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyStepThreePresenter_Factory implements Factory<ApplyStepThreePresenter> {

    private final MembersInjector<ApplyStepThreePresenter> applyStepThreePresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApplyStepThreePresenter_Factory(
            MembersInjector<ApplyStepThreePresenter> applyStepThreePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyStepThreePresenterMembersInjector = applyStepThreePresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyStepThreePresenter get() {
        // Construction comes before member injection, so the constructor cannot rely on any field
        // that the injector sets.
        return MembersInjectors.injectMembers(applyStepThreePresenterMembersInjector,
                new ApplyStepThreePresenter(dataManagerProvider.get()));
    }

    public static Factory<ApplyStepThreePresenter> create(MembersInjector<ApplyStepThreePresenter> applyStepThreePresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyStepThreePresenter_Factory(applyStepThreePresenterMembersInjector, dataManagerProvider);
    }
}
