/*
 * Implements FragmentComponent by giving each listed fragment a source of presenters backed by the
 * app-wide DataManager. Builder requires both a FragmentModule and an AppComponent. initialize
 * then sets up two providers that cache nothing: one asks the fragment for its current activity,
 * and the other asks the AppComponent for DataManager on every get(). Each inject method builds a
 * new presenter factory from that DataManager provider. It passes the factory either to
 * FragmentMembersInjector.injectPresenter or to a per-fragment injector's injectMembers, and each
 * method below fixes which route its fragment takes.
 */
package com.miletro.miletro.di.component;

import android.app.Activity;

import com.miletro.miletro.base.fragment.FragmentMembersInjector;
import com.miletro.miletro.di.module.FragmentModule;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.ui.main.fragment.MainFragment;
import com.miletro.miletro.ui.main.fragment.MatterFragment;
import com.miletro.miletro.ui.main.presenter.MainPresenter;
import com.miletro.miletro.ui.main.presenter.MainPresenter_Factory;
import com.miletro.miletro.ui.main.presenter.MatterPresenter;
import com.miletro.miletro.ui.main.presenter.MatterPresenter_Factory;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * These providers are plain Factory objects rather than DoubleCheck, so repeated get() calls are
   * not cached here. DataManager stays a single object only because AppComponent's own provider
   * caches it.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<DataManager> getDataManagerProvider;

  private DaggerFragmentComponent(Builder builder) {
    // Only build() calls this private constructor, after both required fields have been checked.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each fragment builds its own component from a new Builder, so nothing is shared between
   * fragments except what the AppComponent caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not cached: the fragment's activity changes when it is attached again.
    this.provideActivityProvider =
        new Factory<Activity>() {
          @Override
          public Activity get() {
            // Reads the fragment on each call, so the result reflects the current attachment.
            // Fragment.getActivity() returns null before the fragment is attached or after it is
            // detached.
            return builder.fragmentModule.provideActivity();
          }
        };

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // The AppComponent reference is copied once, when initialize runs. Calling
          // appComponent() on the builder afterwards does not reach this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            // A null DataManager becomes a NullPointerException with this message whenever get()
            // is called, not at build().
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Activity getActivity() {
    // Returns the activity at the moment of the call, not one fixed when the component was built.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.fragment.FinanceAccountDepositFragment financeAccountDepositFragment) {
    // MembersInjectors.noOp() does nothing, so the presenter gets no field injection; its only
    // input is the DataManager provider. This fragment goes through its own injector class's
    // injectMembers instead of FragmentMembersInjector.
    com.miletro.miletro.ui.money.fragment.FinanceAccountDepositFragmentInjector.create(
        com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenter>noOp(), getDataManagerProvider))
        .injectMembers(financeAccountDepositFragment);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    // injectPresenter receives the factory itself, not a built presenter. Each call to inject
    // creates a new factory, so repeated inject calls on one component do not share a factory.
    FragmentMembersInjector.injectPresenter(mainFragment,
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(MatterFragment matterFragment) {
    FragmentMembersInjector.injectPresenter(matterFragment,
        MatterPresenter_Factory.create(
            MembersInjectors.<MatterPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.fragment.DeliverListFragment deliverListFragment) {
    // DeliverListFragment is paired with DeliverGoodsListSearchPresenter, whose class name does
    // not follow the fragment's.
    FragmentMembersInjector.injectPresenter(deliverListFragment,
        com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.message.fragment.BrandMessageFragment brandMessageFragment) {
    // The brand and system message fragments each use their own injector class and their own
    // presenter type.
    com.miletro.miletro.ui.message.fragment.BrandMessageFragmentInjector.create(
        com.miletro.miletro.ui.message.presenter.BrandMessagePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.message.presenter.BrandMessagePresenter>noOp(), getDataManagerProvider))
        .injectMembers(brandMessageFragment);
  }

  @Override
  public void inject(com.miletro.miletro.ui.message.fragment.SystemMessageFragment systemMessageFragment) {
    com.miletro.miletro.ui.message.fragment.SystemMessageFragmentInjector.create(
        com.miletro.miletro.ui.message.presenter.SystemMessagePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.message.presenter.SystemMessagePresenter>noOp(), getDataManagerProvider))
        .injectMembers(systemMessageFragment);
  }

  @Override
  public void inject(com.miletro.miletro.ui.recommendAward.fragment.RecommendAwardFragment recommendAwardFragment) {
    com.miletro.miletro.ui.recommendAward.fragment.RecommendAwardFragmentInjector.create(
        com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardListPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardListPresenter>noOp(), getDataManagerProvider))
        .injectMembers(recommendAwardFragment);
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.fragment.TeamMemberAllFragment2 teamMemberAllFragment2) {
    // TeamMemberAllFragment2 and TeamMemberAgencyFragment below both receive a TeamMemberPresenter
    // factory, but each inject call makes its own factory.
    FragmentMembersInjector.injectPresenter(teamMemberAllFragment2,
        com.miletro.miletro.ui.team.presenter.TeamMemberPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamMemberPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.fragment.TeamMemberAgencyFragment teamMemberAgencyFragment) {
    FragmentMembersInjector.injectPresenter(teamMemberAgencyFragment,
        com.miletro.miletro.ui.team.presenter.TeamMemberPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamMemberPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.fragment.TeamOtherAchievementTypeFragment teamOtherAchievementTypeFragment) {
    // Follows the injector-class route, like the message and recommend-award fragments, rather
    // than FragmentMembersInjector.
    com.miletro.miletro.ui.team.fragment.TeamOtherAchievementTypeFragmentInjector.create(
            com.miletro.miletro.ui.team.presenter.TeamOtherAchievementTypePresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamOtherAchievementTypePresenter>noOp(), getDataManagerProvider))
        .injectMembers(teamOtherAchievementTypeFragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Neither field has a default here, unlike HttpModule in the app component. A missing one
      // fails with IllegalStateException naming the missing class.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here, before build() runs its own checks.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
