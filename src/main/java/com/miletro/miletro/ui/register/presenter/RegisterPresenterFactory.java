/*
 * A Dagger factory that builds a RegisterPresenter. Each call to get goes through createInstance,
 * which asks the provider for a DataManager, passes it to the presenter's constructor, and then
 * runs the members injector over the new object before returning it.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.model.DataManager;

import dagger.internal.MembersInjectors;

public final class RegisterPresenterFactory implements dagger.internal.Factory<RegisterPresenter> {
    private final dagger.MembersInjector<RegisterPresenter> membersInjector;
    private final javax.inject.Provider<DataManager> dataManagerProvider;

    @Override
    public RegisterPresenter get() {
        return createInstance();
    }

    public RegisterPresenterFactory(dagger.MembersInjector<RegisterPresenter> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    public RegisterPresenter createInstance() {
        // The constructor runs first and the members injector second, so field injection only sees
        // an already constructed presenter. The provider is asked again on every call.
        return MembersInjectors.injectMembers(membersInjector, new RegisterPresenter(dataManagerProvider.get()));
    }

    /**
     * A static entry point that wraps the given injector and provider in a new factory. It lets
     * callers hold the result as the generic Factory type.
     */
    public static dagger.internal.Factory<RegisterPresenter> create(dagger.MembersInjector<RegisterPresenter> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider) {
        return new RegisterPresenterFactory(membersInjector, dataManagerProvider);
    }
}
