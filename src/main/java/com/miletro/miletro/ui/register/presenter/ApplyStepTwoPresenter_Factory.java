/*
 * Dagger Factory for ApplyStepTwoPresenter, holding a members injector and a DataManager provider.
 * On every call, get asks the provider for a DataManager, builds a new presenter with it and runs
 * member injection on that object, so callers never share an instance through this class.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyStepTwoPresenter_Factory implements Factory<ApplyStepTwoPresenter> {

    private final MembersInjector<ApplyStepTwoPresenter> applyStepTwoPresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApplyStepTwoPresenter_Factory(
            MembersInjector<ApplyStepTwoPresenter> applyStepTwoPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyStepTwoPresenterMembersInjector = applyStepTwoPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyStepTwoPresenter get() {
        return MembersInjectors.injectMembers(applyStepTwoPresenterMembersInjector,
                new ApplyStepTwoPresenter(dataManagerProvider.get()));
    }

    /**
     * create only wraps the two arguments in a new factory; nothing is resolved until get is
     * called.
     */
    public static Factory<ApplyStepTwoPresenter> create(MembersInjector<ApplyStepTwoPresenter> applyStepTwoPresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyStepTwoPresenter_Factory(applyStepTwoPresenterMembersInjector, dataManagerProvider);
    }
}
