package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.internal.MembersInjectors;

public final class RegisterPresenterFactory implements dagger.internal.Factory<FinanceActivityUnbinder> {
    private final dagger.MembersInjector<FinanceActivityUnbinder> membersInjector;
    private final javax.inject.Provider<DataManager> dataManagerProvider;

    @Override
    public FinanceActivityUnbinder get() {
        return createInstance();
    }

    public RegisterPresenterFactory(dagger.MembersInjector<FinanceActivityUnbinder> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    public FinanceActivityUnbinder createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new FinanceActivityUnbinder(dataManagerProvider.get()));
    }

    public static dagger.internal.Factory<FinanceActivityUnbinder> create(dagger.MembersInjector<FinanceActivityUnbinder> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider) {
        return new RegisterPresenterFactory(membersInjector, dataManagerProvider);
    }
}
