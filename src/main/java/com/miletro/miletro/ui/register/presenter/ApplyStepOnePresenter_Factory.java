/*
 * Dagger factory for ApplyStepOnePresenter. get() creates the presenter with the DataManager the
 * provider returns, then runs the members injector on it and returns the result.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyStepOnePresenter_Factory implements Factory<ApplyStepOnePresenter> {

    /**
     * Injects the presenter's members after the constructor has run.
     */
    private final MembersInjector<ApplyStepOnePresenter> applyStepOnePresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApplyStepOnePresenter_Factory(
            MembersInjector<ApplyStepOnePresenter> applyStepOnePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.applyStepOnePresenterMembersInjector = applyStepOnePresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyStepOnePresenter get() {
        // A fresh presenter per get(); the factory keeps none.
        return MembersInjectors.injectMembers(applyStepOnePresenterMembersInjector,
                new ApplyStepOnePresenter(dataManagerProvider.get()));
    }

    /**
     * Same as the constructor, as a static method.
     */
    public static Factory<ApplyStepOnePresenter> create(MembersInjector<ApplyStepOnePresenter> applyStepOnePresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApplyStepOnePresenter_Factory(applyStepOnePresenterMembersInjector, dataManagerProvider);
    }
}
