package com.miletro.miletro.ui.approve.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds ApprovePresenter for Dagger. Each get() makes a new presenter from the DataManager the
 * provider returns at that moment, then passes it through the members injector before returning
 * it. The static create method does the same as the constructor.
 */
public final class ApprovePresenter_Factory implements Factory<ApprovePresenter> {

    /**
     * This is applied to every presenter after its constructor has run.
     */
    private final MembersInjector<ApprovePresenter> approvePresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public ApprovePresenter_Factory(
            MembersInjector<ApprovePresenter> approvePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.approvePresenterMembersInjector = approvePresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApprovePresenter get() {
        // Constructor injection happens first, so dataManager is set before member injection.
        return MembersInjectors.injectMembers(approvePresenterMembersInjector,
                new ApprovePresenter(dataManagerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<ApprovePresenter> create(MembersInjector<ApprovePresenter> approvePresenterMembersInjector,
                                                   Provider<DataManager> dataManagerProvider) {
        return new ApprovePresenter_Factory(approvePresenterMembersInjector, dataManagerProvider);
    }
}
