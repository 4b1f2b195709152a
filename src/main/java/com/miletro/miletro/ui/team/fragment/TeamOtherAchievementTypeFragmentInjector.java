/*
 * Dagger members injector for TeamOtherAchievementTypeFragment. It keeps a presenter Provider, and
 * injectMembers hands the fragment and that provider to FragmentMembersInjector.injectPresenter.
 * The static create factory and the constructor build the same object.
 */
package com.miletro.miletro.ui.team.fragment;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.ui.team.presenter.TeamOtherAchievementTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamOtherAchievementTypeFragmentInjector implements MembersInjector<TeamOtherAchievementTypeFragment> {
    private final Provider<TeamOtherAchievementTypePresenter> presenterProvider;

    @Override
    public void injectMembers(TeamOtherAchievementTypeFragment instance) {
        injectFragment(instance);
    }

    public TeamOtherAchievementTypeFragmentInjector(Provider<TeamOtherAchievementTypePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TeamOtherAchievementTypeFragment> create(Provider<TeamOtherAchievementTypePresenter> presenterProvider) {
        return new TeamOtherAchievementTypeFragmentInjector(presenterProvider);
    }

    /**
     * A null fragment is rejected with a NullPointerException instead of being passed on;
     * otherwise the presenter comes from the provider through the shared base injector.
     */
    public void injectFragment(TeamOtherAchievementTypeFragment instance) {
        if (instance != null) {
            FragmentMembersInjector.injectPresenter(instance, presenterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
