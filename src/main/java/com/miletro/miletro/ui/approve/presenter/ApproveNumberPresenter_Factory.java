/*
 * Builds ApproveNumberPresenter for Dagger. Each get() makes a new presenter from the DataManager
 * the provider returns at that moment and passes it through the members injector before returning
 * it. The static create method does the same as the constructor.
 */
package com.miletro.miletro.ui.approve.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApproveNumberPresenter_Factory implements Factory<ApproveNumberPresenter> {

    /**
     * This is applied to every new presenter after construction.
     */
    private final MembersInjector<ApproveNumberPresenter> approveNumberPresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApproveNumberPresenter_Factory(
            MembersInjector<ApproveNumberPresenter> approveNumberPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.approveNumberPresenterMembersInjector = approveNumberPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApproveNumberPresenter get() {
        // The constructor sets dataManager before member injection fills in anything else.
        return MembersInjectors.injectMembers(approveNumberPresenterMembersInjector,
                new ApproveNumberPresenter(dataManagerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<ApproveNumberPresenter> create(MembersInjector<ApproveNumberPresenter> approveNumberPresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApproveNumberPresenter_Factory(approveNumberPresenterMembersInjector, dataManagerProvider);
    }
}
