/*
 * Implements ActivityComponent by joining, for each listed screen, a presenter factory fed with
 * the application's DataManager to that screen's injector. Builder collects an ActivityModule and
 * an AppComponent, both required, and build() passes itself to the private constructor, whose
 * initialize step turns them into two providers. The activity provider is lazy and memoized, while
 * the DataManager provider asks the AppComponent again on every get. Each inject method creates a
 * fresh factory from noOp members injection and that DataManager provider. It then either passes
 * the factory to the shared ActivityMembersInjector.injectPresenter helper or wraps it in a
 * screen-specific MembersInjector and calls injectMembers at once.
 */
package com.miletro.miletro.di.component;

import android.app.Activity;

import com.miletro.miletro.di.module.ActivityModule;
import com.miletro.miletro.base.activity.ActivityMembersInjector;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.login.LoginActivityPresenter;
import com.miletro.miletro.ui.login.LoginActivityPresenter_Factory;
import com.miletro.miletro.ui.login.LoginActivity_MembersInjector;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.main.activity.MatterCommentDetailActivity;
import com.miletro.miletro.ui.main.activity.MatterCenterImagePreviewActivity;
import com.miletro.miletro.ui.main.activity.PublishMatterActivity;
import com.miletro.miletro.ui.main.presenter.HomePresenter;
import com.miletro.miletro.ui.main.presenter.HomePresenter_Factory;
import com.miletro.miletro.ui.main.presenter.MatterCommentPresenter;
import com.miletro.miletro.ui.main.presenter.MatterCommentPresenter_Factory;
import com.miletro.miletro.ui.main.presenter.MatterCenterImagePresenter;
import com.miletro.miletro.ui.main.presenter.MatterCenterImagePresenter_Factory;
import com.miletro.miletro.ui.main.presenter.PublishMatterPresenter;
import com.miletro.miletro.ui.main.presenter.PublishMatterPresenter_Factory;
import com.miletro.miletro.ui.welcome.WelcomeActivity;
import com.miletro.miletro.ui.welcome.WelcomeActivity_MembersInjector;
import com.miletro.miletro.ui.welcome.WelcomePresenter;
import com.miletro.miletro.ui.welcome.WelcomePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each inject method joins a screen's MembersInjector with its presenter's Factory, the presenter
 * getting the application's DataManager.
 */
public final class ActivityComponentBuilder implements ActivityComponent {
  /**
   * Set in initialize and wrapped in DoubleCheck, so provideActivity runs once, on the first
   * successful getActivity, and later calls return the cached instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not memoized: every get() calls appComponent.getDataManager() again, so any single-instance
   * behaviour comes from AppComponent. Every inject method below passes this same provider to its
   * presenter factory.
   */
  private Provider<DataManager> getDataManagerProvider;

  /**
   * Private so instances come only from Builder.build(), which has already rejected a missing
   * module or component. The assert checks only when assertions are enabled; otherwise a null
   * builder fails inside initialize with a NullPointerException.
   */
  private ActivityComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: set activityModule and appComponent in either order, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run before getActivity or any inject, since those read the two provider fields it
   * assigns; the constructor guarantees this. Nothing is fetched here: both Factory objects call
   * into the module or component only when get() is invoked.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(
            new Factory<Activity>() {
              @Override
              public Activity get() {
                // builder.activityModule is read when the provider is first asked, not at build
                // time. A null result becomes a NullPointerException with this message, and
                // because nothing is cached on a throw, the next call tries again.
                return Preconditions.checkNotNull(
                    builder.activityModule.provideActivity(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Unlike the activity factory, this captures the AppComponent once, when initialize
          // runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            // A null DataManager from the component becomes a NullPointerException with this
            // message, raised on each get() that sees it.
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Activity getActivity() {
    // After the first successful call, every call returns the same Activity object.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.ChangeAccountActivity changeAccountActivity) {
    // Helper shape: the factory is handed to ActivityMembersInjector.injectPresenter with the
    // screen. noOp leaves the presenter's own fields uninjected; the only dependency given to the
    // factory is the DataManager provider.
    ActivityMembersInjector.injectPresenter(changeAccountActivity,
        com.miletro.miletro.ui.money.presenter.ChangeAccountPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.ChangeAccountPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.ChangeGoodsMoneyRecordActivity changeGoodsMoneyRecordActivity) {
    // The record screen receives a FinanceAccountDepositPresenter, not a presenter named after the
    // screen.
    ActivityMembersInjector.injectPresenter(changeGoodsMoneyRecordActivity,
        com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.ChangePaymentGoodsActivity changePaymentGoodsActivity) {
    // The payment-goods screen is wired to ChangeGoodsPresenter.
    ActivityMembersInjector.injectPresenter(changePaymentGoodsActivity,
        com.miletro.miletro.ui.money.presenter.ChangeGoodsPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.ChangeGoodsPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.ExchangeStockActivity exchangeStockActivity) {
    // The list screen uses ExchangeStockPresenter2, while the detail screen just below uses
    // ExchangeStockPresenter.
    ActivityMembersInjector.injectPresenter(exchangeStockActivity,
        com.miletro.miletro.ui.money.presenter.ExchangeStockPresenter2Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.ExchangeStockPresenter2>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.ExchangeStockDetailActivity exchangeStockDetailActivity) {
    // Detail screen paired with the plain ExchangeStockPresenter factory.
    ActivityMembersInjector.injectPresenter(exchangeStockDetailActivity,
        com.miletro.miletro.ui.money.presenter.ExchangeStockPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.ExchangeStockPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.FinanceActivity financeActivity) {
    // FinanceActivity and FinanceDetailActivity are given the same presenter type; each inject
    // call creates its own factory.
    ActivityMembersInjector.injectPresenter(financeActivity,
        com.miletro.miletro.ui.money.presenter.FinancePresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.FinancePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.FinanceDetailActivity financeDetailActivity) {
    // Same FinancePresenterFactory wiring as FinanceActivity, created anew for this screen.
    ActivityMembersInjector.injectPresenter(financeDetailActivity,
        com.miletro.miletro.ui.money.presenter.FinancePresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.FinancePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.TopUpActivity topUpActivity) {
    // The top-up screen is wired to RechargePresenter.
    ActivityMembersInjector.injectPresenter(topUpActivity,
        com.miletro.miletro.ui.money.presenter.RechargePresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.RechargePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.TransferActivity transferActivity) {
    // Transfer screen; its presenter factory is created on each inject call.
    ActivityMembersInjector.injectPresenter(transferActivity,
        com.miletro.miletro.ui.money.presenter.TransferPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.TransferPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.TransferRecordActivity transferRecordActivity) {
    // Transfer history gets a TransferRecordPresenter.
    ActivityMembersInjector.injectPresenter(transferRecordActivity,
        com.miletro.miletro.ui.money.presenter.TransferRecordPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.TransferRecordPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.money.activity.WithDrawDepositActivity withDrawDepositActivity) {
    // Withdrawal screen, helper shape with its own presenter type.
    ActivityMembersInjector.injectPresenter(withDrawDepositActivity,
        com.miletro.miletro.ui.money.presenter.WithDrawDepositPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.money.presenter.WithDrawDepositPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deposit.activity.DepositActivity depositActivity) {
    // Injector shape: DepositActivityMembersInjector is created around the factory, used once on
    // this activity and then dropped, so nothing is kept between inject calls.
    com.miletro.miletro.ui.deposit.activity.DepositActivityMembersInjector.create(
        com.miletro.miletro.ui.deposit.presenter.DepositPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.deposit.presenter.DepositPresenter>noOp(), getDataManagerProvider))
        .injectMembers(depositActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity goodsListPriceActivity) {
    // Same injector shape, with GoodsListPriceActivity_MembersInjector and a
    // GoodsListPricePresenter factory.
    com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity_MembersInjector.create(
        com.miletro.miletro.ui.goods.presenter.GoodsListPricePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.goods.presenter.GoodsListPricePresenter>noOp(), getDataManagerProvider))
        .injectMembers(goodsListPriceActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    // Welcome screen via its own MembersInjector; the WelcomePresenter gets the same DataManager
    // provider as every other screen.
    WelcomeActivity_MembersInjector.create(
            WelcomePresenter_Factory.create(
                MembersInjectors.<WelcomePresenter>noOp(), getDataManagerProvider))
        .injectMembers(welcomeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Login screen via LoginActivity_MembersInjector with a LoginActivityPresenter factory.
    LoginActivity_MembersInjector.create(
            LoginActivityPresenter_Factory.create(
                MembersInjectors.<LoginActivityPresenter>noOp(), getDataManagerProvider))
        .injectMembers(loginActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.login.PhoneLoginActivity phoneLoginActivity) {
    // Phone login uses its own injector and PhoneLoginPresenter.
    com.miletro.miletro.ui.login.PhoneLoginActivity_MembersInjector.create(
            com.miletro.miletro.ui.login.PhoneLoginPresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.login.PhoneLoginPresenter>noOp(), getDataManagerProvider))
        .injectMembers(phoneLoginActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.login.FirstSettingPwdActivity firstSettingPwdActivity) {
    // Takes ResetPwdPresenter from the forgetPwd package, the same presenter type
    // ForgetPwdActivity gets below, but through this screen's own injector.
    com.miletro.miletro.ui.login.FirstSettingPwdActivity_MembersInjector.create(
            com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter>noOp(), getDataManagerProvider))
        .injectMembers(firstSettingPwdActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.forgetPwd.activity.ForgetPwdActivity forgetPwdActivity) {
    // ForgetPwdActivity gets ResetPwdPresenter through the shared helper rather than a screen
    // injector.
    ActivityMembersInjector.injectPresenter(forgetPwdActivity,
        com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.forgetPwd.presenter.ResetPwdPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.RegisterActivity registerActivity) {
    // Register screen, helper shape with RegisterPresenterFactory.
    ActivityMembersInjector.injectPresenter(registerActivity,
        com.miletro.miletro.ui.register.presenter.RegisterPresenterFactory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.RegisterPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.approve.activity.ActivateAccountActivity activateAccountActivity) {
    // ActivateAccountMembersInjector is paired with an ApprovePresenter factory.
    com.miletro.miletro.ui.approve.activity.ActivateAccountMembersInjector.create(
            com.miletro.miletro.ui.approve.presenter.ApprovePresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.approve.presenter.ApprovePresenter>noOp(), getDataManagerProvider))
        .injectMembers(activateAccountActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.approve.activity.ApproveDataActivity approveDataActivity) {
    // The same ApprovePresenter type as account activation, here through the shared helper.
    ActivityMembersInjector.injectPresenter(approveDataActivity,
        com.miletro.miletro.ui.approve.presenter.ApprovePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.approve.presenter.ApprovePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.approve.activity.ApproveNumberDataActivity approveNumberDataActivity) {
    // The number-data screen has its own ApproveNumberPresenter.
    ActivityMembersInjector.injectPresenter(approveNumberDataActivity,
        com.miletro.miletro.ui.approve.presenter.ApproveNumberPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.approve.presenter.ApproveNumberPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyStepOneActivity applyStepOneActivity) {
    // The three ApplyStep screens each take the presenter of the matching step; swapping one
    // breaks that step only.
    ActivityMembersInjector.injectPresenter(applyStepOneActivity,
        com.miletro.miletro.ui.register.presenter.ApplyStepOnePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyStepOnePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyStepTwoActivity applyStepTwoActivity) {
    // Step two of the apply flow.
    ActivityMembersInjector.injectPresenter(applyStepTwoActivity,
        com.miletro.miletro.ui.register.presenter.ApplyStepTwoPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyStepTwoPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyStepThreeActivity applyStepThreeActivity) {
    // Step three of the apply flow.
    ActivityMembersInjector.injectPresenter(applyStepThreeActivity,
        com.miletro.miletro.ui.register.presenter.ApplyStepThreePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyStepThreePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyForUserOneActivity applyForUserOneActivity) {
    // The ApplyForUser steps likewise pair one screen with one same-named presenter.
    ActivityMembersInjector.injectPresenter(applyForUserOneActivity,
        com.miletro.miletro.ui.register.presenter.ApplyForUserOnePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyForUserOnePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyForUserTwoActivity applyForUserTwoActivity) {
    // Second ApplyForUser step.
    ActivityMembersInjector.injectPresenter(applyForUserTwoActivity,
        com.miletro.miletro.ui.register.presenter.ApplyForUserTwoPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyForUserTwoPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.register.activity.ApplyForUserThreeActivity applyForUserThreeActivity) {
    // Third ApplyForUser step.
    ActivityMembersInjector.injectPresenter(applyForUserThreeActivity,
        com.miletro.miletro.ui.register.presenter.ApplyForUserThreePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.register.presenter.ApplyForUserThreePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    // Home screen, helper shape.
    ActivityMembersInjector.injectPresenter(homeActivity,
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(PublishMatterActivity publishMatterActivity) {
    // Publish screen, helper shape with PublishMatterPresenter.
    ActivityMembersInjector.injectPresenter(publishMatterActivity,
        PublishMatterPresenter_Factory.create(
            MembersInjectors.<PublishMatterPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(MatterCenterImagePreviewActivity matterCenterImagePreviewActivity) {
    // The preview screen uses MatterCenterImagePresenter, whose name drops "Preview".
    ActivityMembersInjector.injectPresenter(matterCenterImagePreviewActivity,
        MatterCenterImagePresenter_Factory.create(
            MembersInjectors.<MatterCenterImagePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(MatterCommentDetailActivity matterCommentDetailActivity) {
    // The comment detail screen uses MatterCommentPresenter.
    ActivityMembersInjector.injectPresenter(matterCommentDetailActivity,
        MatterCommentPresenter_Factory.create(
            MembersInjectors.<MatterCommentPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.main.activity.UserOperationLogActivity userOperationLogActivity) {
    // Operation log screen with UserOperationLogPresenter.
    ActivityMembersInjector.injectPresenter(userOperationLogActivity,
        com.miletro.miletro.ui.main.presenter.UserOperationLogPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.main.presenter.UserOperationLogPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.main.activity.MatterListActivity matterListActivity) {
    // Matter list screen with MatterListPresenter.
    ActivityMembersInjector.injectPresenter(matterListActivity,
        com.miletro.miletro.ui.main.presenter.MatterListPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.main.presenter.MatterListPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverChooseGoodsActivity deliverChooseGoodsActivity) {
    // The only deliver-goods screen here with a screen-specific injector; the others in that group
    // use the helper.
    com.miletro.miletro.ui.deliverGoods.activity.DeliverChooseGoodsActivity_MembersInjector.create(
        com.miletro.miletro.ui.deliverGoods.presenter.DeliverChooseGoodsPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.DeliverChooseGoodsPresenter>noOp(), getDataManagerProvider))
        .injectMembers(deliverChooseGoodsActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.InputDeliverGoodsCodeActivity inputDeliverGoodsCodeActivity) {
    // Code-entry screen, helper shape.
    ActivityMembersInjector.injectPresenter(inputDeliverGoodsCodeActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.InputDeliverGoodsCodePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.InputDeliverGoodsCodePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.OfflineDeliverGoodsListActivity offlineDeliverGoodsListActivity) {
    // Offline deliver list with OfflineDeliverGoodsListPresenter.
    ActivityMembersInjector.injectPresenter(offlineDeliverGoodsListActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.OfflineDeliverGoodsListPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.OfflineDeliverGoodsListPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverPartGoodsActivity deliverPartGoodsActivity) {
    // Partial delivery screen with its own presenter type.
    ActivityMembersInjector.injectPresenter(deliverPartGoodsActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.DeliverPartGoodsPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.DeliverPartGoodsPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.ScanDeliverGoodsActivity scanDeliverGoodsActivity) {
    // Scan screen with ScanDeliverGoodsPresenter.
    ActivityMembersInjector.injectPresenter(scanDeliverGoodsActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.ScanDeliverGoodsPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.ScanDeliverGoodsPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsListSearchActivity deliverGoodsListSearchActivity) {
    // Search screen with DeliverGoodsListSearchPresenter.
    ActivityMembersInjector.injectPresenter(deliverGoodsListSearchActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.ExpressListActivity expressListActivity) {
    // ExpressListActivity is wired to ExpressPresenter.
    ActivityMembersInjector.injectPresenter(expressListActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.ExpressPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.ExpressPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.OrderDetailActivity orderDetailActivity) {
    // Order detail with OrderDetailPresenter.
    ActivityMembersInjector.injectPresenter(orderDetailActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.OrderDetailPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.OrderDetailPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverDataActivity deliverDataActivity) {
    // Deliver data screen with DeliverDataPresenter.
    ActivityMembersInjector.injectPresenter(deliverDataActivity,
        com.miletro.miletro.ui.deliverGoods.presenter.DeliverDataPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.deliverGoods.presenter.DeliverDataPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.setting.activity.SettingActivity settingActivity) {
    // The settings screens here all go through screen-specific injectors, named without the
    // underscore, such as SettingActivityMembersInjector.
    com.miletro.miletro.ui.setting.activity.SettingActivityMembersInjector.create(
        com.miletro.miletro.ui.setting.presenter.SettingPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.setting.presenter.SettingPresenter>noOp(), getDataManagerProvider))
        .injectMembers(settingActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity forgetSafePasswordActivity) {
    // Safe-password recovery screen with ForgetSafePasswordPresenter.
    com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivityMembersInjector.create(
        com.miletro.miletro.ui.setting.presenter.ForgetSafePasswordPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.setting.presenter.ForgetSafePasswordPresenter>noOp(), getDataManagerProvider))
        .injectMembers(forgetSafePasswordActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.setting.activity.SettingSafeActivity settingSafeActivity) {
    // Safe settings screen with SettingSafePresenter.
    com.miletro.miletro.ui.setting.activity.SettingSafeActivityMembersInjector.create(
        com.miletro.miletro.ui.setting.presenter.SettingSafePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.setting.presenter.SettingSafePresenter>noOp(), getDataManagerProvider))
        .injectMembers(settingSafeActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.setting.activity.SettingSafePasswordActivity settingSafePasswordActivity) {
    // Safe-password screen with SettingSafePasswordPresenter.
    com.miletro.miletro.ui.setting.activity.SettingSafePasswordActivityMembersInjector.create(
        com.miletro.miletro.ui.setting.presenter.SettingSafePasswordPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.setting.presenter.SettingSafePasswordPresenter>noOp(), getDataManagerProvider))
        .injectMembers(settingSafePasswordActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.userdata.activity.BindThirdActivity bindThirdActivity) {
    // Bind screen with BindThirdPresenter via its own injector.
    com.miletro.miletro.ui.userdata.activity.BindThirdActivityMembersInjector.create(
        com.miletro.miletro.ui.userdata.presenter.BindThirdPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.userdata.presenter.BindThirdPresenter>noOp(), getDataManagerProvider))
        .injectMembers(bindThirdActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.userdata.activity.ChangeNickNameActivity changeNickNameActivity) {
    // The nickname screen's presenter type is reused by ChangeWechatUserActivity just below.
    com.miletro.miletro.ui.userdata.activity.ChangeNickNameActivityMembersInjector.create(
        com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter>noOp(), getDataManagerProvider))
        .injectMembers(changeNickNameActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.userdata.activity.ChangeWechatUserActivity changeWechatUserActivity) {
    // Receives a ChangeNickNamePresenter factory, not a presenter of its own name.
    com.miletro.miletro.ui.userdata.activity.ChangeWechatUserActivityMembersInjector.create(
        com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.userdata.presenter.ChangeNickNamePresenter>noOp(), getDataManagerProvider))
        .injectMembers(changeWechatUserActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.userdata.activity.ChangePwdActivity changePwdActivity) {
    // The password change screen gets a VerifyCodePresenter.
    com.miletro.miletro.ui.userdata.activity.ChangePwdActivityMembersInjector.create(
        com.miletro.miletro.ui.userdata.presenter.VerifyCodePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.userdata.presenter.VerifyCodePresenter>noOp(), getDataManagerProvider))
        .injectMembers(changePwdActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.userdata.activity.UserDataActivity userDataActivity) {
    // User data screen with UserDataPresenter.
    com.miletro.miletro.ui.userdata.activity.UserDataActivityMembersInjector.create(
        com.miletro.miletro.ui.userdata.presenter.UserDataPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.userdata.presenter.UserDataPresenter>noOp(), getDataManagerProvider))
        .injectMembers(userDataActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.message.activity.MessageEventChoicenessActivity messageEventChoicenessActivity) {
    // Wired to BrandMessageReadPresenter through MessageEventChoicenessActivity_MembersInjector.
    com.miletro.miletro.ui.message.activity.MessageEventChoicenessActivity_MembersInjector.create(
        com.miletro.miletro.ui.message.presenter.BrandMessageReadPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.message.presenter.BrandMessageReadPresenter>noOp(), getDataManagerProvider))
        .injectMembers(messageEventChoicenessActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardListActivity recommendAwardListActivity) {
    // RecommendAwardListInjector pairs the list screen with RecommendRulePresenter.
    com.miletro.miletro.ui.recommendAward.activity.RecommendAwardListInjector.create(
        com.miletro.miletro.ui.recommendAward.presenter.RecommendRulePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.recommendAward.presenter.RecommendRulePresenter>noOp(), getDataManagerProvider))
        .injectMembers(recommendAwardListActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardDetailActivity recommendAwardDetailActivity) {
    // The detail screen gets RecommendAwardDetailPresenter through RecommendAwardDetailInjector.
    com.miletro.miletro.ui.recommendAward.activity.RecommendAwardDetailInjector.create(
        com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardDetailPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardDetailPresenter>noOp(), getDataManagerProvider))
        .injectMembers(recommendAwardDetailActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardMonthlyActivity recommendAwardMonthlyActivity) {
    // The monthly screen is wired to RecommendAwardPagePresenter.
    com.miletro.miletro.ui.recommendAward.activity.RecommendAwardMonthlyInjector.create(
        com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardPagePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardPagePresenter>noOp(), getDataManagerProvider))
        .injectMembers(recommendAwardMonthlyActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.stockcontrol.activity.StockControlActivity stockControlActivity) {
    // Stock control screen, helper shape.
    ActivityMembersInjector.injectPresenter(stockControlActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.StockControlPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.StockControlPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.stockcontrol.activity.ChooseAgencyActivity chooseAgencyActivity) {
    // AgencyListPresenterImpl is also the type given to DeliverGoodsChooseAgentActivity below.
    ActivityMembersInjector.injectPresenter(chooseAgencyActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.stockcontrol.activity.ChooseMoveGoodsActivity chooseMoveGoodsActivity) {
    // Move-goods selection with ChooseMoveGoodsPresenter.
    ActivityMembersInjector.injectPresenter(chooseMoveGoodsActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.ChooseMoveGoodsPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.ChooseMoveGoodsPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.stockcontrol.activity.ConfirmMoveActivity confirmMoveActivity) {
    // Move confirmation with ConfirmMovePresenter.
    ActivityMembersInjector.injectPresenter(confirmMoveActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.ConfirmMovePresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.ConfirmMovePresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.stockcontrol.activity.StockHistoryActivity stockHistoryActivity) {
    // Stock history with StockHistoryPresenter.
    ActivityMembersInjector.injectPresenter(stockHistoryActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.StockHistoryPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.StockHistoryPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamMemberActivity teamMemberActivity) {
    // Team member screen, helper shape.
    ActivityMembersInjector.injectPresenter(teamMemberActivity,
        com.miletro.miletro.ui.team.presenter.TeamMemberPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamMemberPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamListSearchActivity teamListSearchActivity) {
    // Team search with TeamListSearchPresenter.
    ActivityMembersInjector.injectPresenter(teamListSearchActivity,
        com.miletro.miletro.ui.team.presenter.TeamListSearchPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamListSearchPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamStockDetailActivity teamStockDetailActivity) {
    // Team stock detail with TeamStockDetailPresenter.
    ActivityMembersInjector.injectPresenter(teamStockDetailActivity,
        com.miletro.miletro.ui.team.presenter.TeamStockDetailPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamStockDetailPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamLocationActivity teamLocationActivity) {
    // Team location with TeamLocationPresenter.
    ActivityMembersInjector.injectPresenter(teamLocationActivity,
        com.miletro.miletro.ui.team.presenter.TeamLocationPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamLocationPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamSumStockActivity teamSumStockActivity) {
    // Team stock totals with TeamSumStockPresenter.
    ActivityMembersInjector.injectPresenter(teamSumStockActivity,
        com.miletro.miletro.ui.team.presenter.TeamSumStockPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamSumStockPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamAchievementActivity teamAchievementActivity) {
    // The achievement screens use their own injectors rather than the helper.
    com.miletro.miletro.ui.team.activity.TeamAchievementActivity_MembersInjector.create(
            com.miletro.miletro.ui.team.presenter.TeamAchievementPresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamAchievementPresenter>noOp(), getDataManagerProvider))
        .injectMembers(teamAchievementActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity teamAchievementDetailActivity) {
    // Its TeamAchievementDetailPresenter type is also given to TeamOtherDataDetailActivity below.
    com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity_MembersInjector.create(
            com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter_Factory.create(
                MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter>noOp(), getDataManagerProvider))
        .injectMembers(teamAchievementDetailActivity);
  }

  @Override
  public void inject(com.miletro.miletro.ui.agency.activity.AgencyListActivity agencyListActivity) {
    // Agency list screen, helper shape.
    ActivityMembersInjector.injectPresenter(agencyListActivity,
        com.miletro.miletro.ui.agency.presenter.AgencyListPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.agency.presenter.AgencyListPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.agency.activity.AgentAuditListActivity agentAuditListActivity) {
    // Audit list with AgentAuditListPresenter.
    ActivityMembersInjector.injectPresenter(agentAuditListActivity,
        com.miletro.miletro.ui.agency.presenter.AgentAuditListPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.agency.presenter.AgentAuditListPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.agency.activity.AgentAuditWaitActivity agentAuditWaitActivity) {
    // Audit waiting screen with AgentAuditWaitPresenter.
    ActivityMembersInjector.injectPresenter(agentAuditWaitActivity,
        com.miletro.miletro.ui.agency.presenter.AgentAuditWaitPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.agency.presenter.AgentAuditWaitPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.agency.activity.DredgeAgencyActivity dredgeAgencyActivity) {
    // Wired to AgencyPresenter.
    ActivityMembersInjector.injectPresenter(dredgeAgencyActivity,
        com.miletro.miletro.ui.agency.presenter.AgencyPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.agency.presenter.AgencyPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.agency.activity.AgentAuditDetailActivity agentAuditDetailActivity) {
    // Audit detail with AgentAuditDetailPresenter.
    ActivityMembersInjector.injectPresenter(agentAuditDetailActivity,
        com.miletro.miletro.ui.agency.presenter.AgentAuditDetailPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.agency.presenter.AgentAuditDetailPresenter>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsChooseAgentActivity deliverGoodsChooseAgentActivity) {
    // Reuses the stock-control AgencyListPresenterImpl, so both agent choosers are backed by the
    // same presenter type.
    ActivityMembersInjector.injectPresenter(deliverGoodsChooseAgentActivity,
        com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.stockcontrol.presenter.AgencyListPresenterImpl>noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(com.miletro.miletro.ui.team.activity.TeamOtherDataDetailActivity teamOtherDataDetailActivity) {
    // Shares the presenter type with TeamAchievementDetailActivity, but uses the helper shape.
    ActivityMembersInjector.injectPresenter(teamOtherDataDetailActivity,
        com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter_Factory.create(
            MembersInjectors.<com.miletro.miletro.ui.team.presenter.TeamAchievementDetailPresenter>noOp(), getDataManagerProvider));
  }

  /**
   * Collects the two required inputs; the module supplies the Activity and the component supplies
   * the DataManager.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever of ActivityModule or AppComponent is still
     * unset, checked in that order.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentBuilder(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws a NullPointerException here, so build() can only fail when a setter
      // was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null the same way; calling it again replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
