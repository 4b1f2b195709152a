/*
 * Declares the per-fragment Dagger component. It depends on AppComponent for DataManager and on
 * FragmentModule for the fragment's activity. It lists one inject overload per fragment class.
 * Java picks the overload from the argument's static type, so a fragment must be passed typed as
 * its own class for its presenter to be set.
 */
package com.miletro.miletro.di.component;

import android.app.Activity;

import com.miletro.miletro.di.module.FragmentModule;
import com.miletro.miletro.ui.main.fragment.MainFragment;
import com.miletro.miletro.ui.main.fragment.MatterFragment;

import dagger.Component;

/**
 * Gives a fragment its presenter; built by BaseFragment.buildComponent(). A fragment joins with
 * one {@code void inject(XFragment)} line here and its method in DaggerFragmentComponent.
 */
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Returns the activity at the time of the call, which may be null while the fragment is
     * detached.
     */
    Activity getActivity();

    void inject(com.miletro.miletro.ui.deliverGoods.fragment.DeliverListFragment deliverListFragment);

    void inject(com.miletro.miletro.ui.money.fragment.FinanceAccountDepositFragment financeAccountDepositFragment);

    void inject(com.miletro.miletro.ui.message.fragment.BrandMessageFragment brandMessageFragment);

    void inject(com.miletro.miletro.ui.message.fragment.SystemMessageFragment systemMessageFragment);

    void inject(com.miletro.miletro.ui.recommendAward.fragment.RecommendAwardFragment recommendAwardFragment);

    void inject(MainFragment mainFragment);

    void inject(MatterFragment matterFragment);

    /**
     * This fragment and TeamMemberAgencyFragment both receive a TeamMemberPresenter, each through
     * a separate factory.
     */
    void inject(com.miletro.miletro.ui.team.fragment.TeamMemberAllFragment2 teamMemberAllFragment2);

    void inject(com.miletro.miletro.ui.team.fragment.TeamMemberAgencyFragment teamMemberAgencyFragment);

    void inject(com.miletro.miletro.ui.team.fragment.TeamOtherAchievementTypeFragment teamOtherAchievementTypeFragment);
}
