/*
 * Fills the presenter of a DeliverChooseGoodsActivity from the Provider this injector was built
 * with. The create method and the constructor only store that provider. injectMembers forwards to
 * injectActivity, which rejects a null instance and leaves the actual assignment to
 * ActivityMembersInjector.injectPresenter.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverChooseGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliverChooseGoodsActivity_MembersInjector implements MembersInjector<DeliverChooseGoodsActivity> {
    private final Provider<DeliverChooseGoodsPresenter> presenterProvider;

    public DeliverChooseGoodsActivity_MembersInjector(Provider<DeliverChooseGoodsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeliverChooseGoodsActivity> create(Provider<DeliverChooseGoodsPresenter> presenterProvider) {
        return new DeliverChooseGoodsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeliverChooseGoodsActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(DeliverChooseGoodsActivity instance) {
        // A null target fails at once with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed on, not a presenter, so injectPresenter decides when get
        // is called.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
