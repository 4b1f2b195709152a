/*
 * Declares what a screen can ask of its Dagger component: the current Activity, and one inject
 * overload per supported screen type, which fills that screen's presenter. The component depends
 * on AppComponent for application-wide objects, among them the DataManager, and on ActivityModule
 * for the activity itself; ActivityComponentBuilder implements every method here. Java picks an
 * inject overload by the argument's static type at compile time. A screen absent from this list
 * therefore cannot be injected, and a subclass of a listed screen falls to its parent's overload.
 */
package com.miletro.miletro.di.component;

import android.app.Activity;

import com.miletro.miletro.di.module.ActivityModule;
import com.miletro.miletro.ui.login.LoginActivity;
import com.miletro.miletro.ui.main.activity.HomeActivity;
import com.miletro.miletro.ui.main.activity.MatterCommentDetailActivity;
import com.miletro.miletro.ui.main.activity.MatterCenterImagePreviewActivity;
import com.miletro.miletro.ui.main.activity.PublishMatterActivity;
import com.miletro.miletro.ui.welcome.WelcomeActivity;

import dagger.Component;

/**
 * Gives a screen its presenter; built by BaseActivity.buildComponent().
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * ActivityComponentBuilder serves this as a value created lazily from ActivityModule and then
     * cached; none of its inject methods uses it.
     */
    Activity getActivity();

    /**
     * Deliver-goods screens, each wired to a presenter type of its own;
     * DeliverGoodsChooseAgentActivity, further down, is the exception.
     */
    void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverChooseGoodsActivity deliverChooseGoodsActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.InputDeliverGoodsCodeActivity inputDeliverGoodsCodeActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.OfflineDeliverGoodsListActivity offlineDeliverGoodsListActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverPartGoodsActivity deliverPartGoodsActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.ScanDeliverGoodsActivity scanDeliverGoodsActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsListSearchActivity deliverGoodsListSearchActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.ExpressListActivity expressListActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.OrderDetailActivity orderDetailActivity);

    void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverDataActivity deliverDataActivity);

    /**
     * Money screens. FinanceActivity and FinanceDetailActivity both receive a FinancePresenter,
     * and ChangeGoodsMoneyRecordActivity receives a FinanceAccountDepositPresenter.
     */
    void inject(com.miletro.miletro.ui.money.activity.ChangeAccountActivity changeAccountActivity);

    void inject(com.miletro.miletro.ui.money.activity.ChangeGoodsMoneyRecordActivity changeGoodsMoneyRecordActivity);

    void inject(com.miletro.miletro.ui.money.activity.ChangePaymentGoodsActivity changePaymentGoodsActivity);

    /**
     * The list screen is wired to ExchangeStockPresenter2 and the detail screen to
     * ExchangeStockPresenter.
     */
    void inject(com.miletro.miletro.ui.money.activity.ExchangeStockActivity exchangeStockActivity);

    void inject(com.miletro.miletro.ui.money.activity.ExchangeStockDetailActivity exchangeStockDetailActivity);

    void inject(com.miletro.miletro.ui.money.activity.FinanceActivity financeActivity);

    void inject(com.miletro.miletro.ui.money.activity.FinanceDetailActivity financeDetailActivity);

    /**
     * Wired to a RechargePresenter.
     */
    void inject(com.miletro.miletro.ui.money.activity.TopUpActivity topUpActivity);

    void inject(com.miletro.miletro.ui.money.activity.TransferActivity transferActivity);

    void inject(com.miletro.miletro.ui.money.activity.TransferRecordActivity transferRecordActivity);

    void inject(com.miletro.miletro.ui.money.activity.WithDrawDepositActivity withDrawDepositActivity);

    /**
     * Deposit and goods-price screens are filled through their own MembersInjector classes rather
     * than the shared helper.
     */
    void inject(com.miletro.miletro.ui.deposit.activity.DepositActivity depositActivity);

    void inject(com.miletro.miletro.ui.goods.activity.GoodsListPriceActivity goodsListPriceActivity);

    /**
     * The four settings screens all use a screen-specific MembersInjector in the implementation.
     */
    void inject(com.miletro.miletro.ui.setting.activity.SettingActivity settingActivity);

    void inject(com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity forgetSafePasswordActivity);

    void inject(com.miletro.miletro.ui.setting.activity.SettingSafeActivity settingSafeActivity);

    void inject(com.miletro.miletro.ui.setting.activity.SettingSafePasswordActivity settingSafePasswordActivity);

    /**
     * User data screens: ChangeWechatUserActivity reuses the nickname presenter type, and
     * ChangePwdActivity gets a VerifyCodePresenter.
     */
    void inject(com.miletro.miletro.ui.userdata.activity.BindThirdActivity bindThirdActivity);

    void inject(com.miletro.miletro.ui.userdata.activity.ChangeNickNameActivity changeNickNameActivity);

    void inject(com.miletro.miletro.ui.userdata.activity.ChangeWechatUserActivity changeWechatUserActivity);

    void inject(com.miletro.miletro.ui.userdata.activity.ChangePwdActivity changePwdActivity);

    void inject(com.miletro.miletro.ui.userdata.activity.UserDataActivity userDataActivity);

    /**
     * Wired to a BrandMessageReadPresenter.
     */
    void inject(com.miletro.miletro.ui.message.activity.MessageEventChoicenessActivity messageEventChoicenessActivity);

    /**
     * Reward screens, filled through their own injector classes; the list screen gets a
     * RecommendRulePresenter and the monthly screen a RecommendAwardPagePresenter.
     */
    void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardListActivity recommendAwardListActivity);

    void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardDetailActivity recommendAwardDetailActivity);

    void inject(com.miletro.miletro.ui.recommendAward.activity.RecommendAwardMonthlyActivity recommendAwardMonthlyActivity);

    /**
     * Shares the AgencyListPresenterImpl type with ChooseAgencyActivity in the stock control
     * group.
     */
    void inject(com.miletro.miletro.ui.deliverGoods.activity.DeliverGoodsChooseAgentActivity deliverGoodsChooseAgentActivity);

    /**
     * Entry and account-access screens; FirstSettingPwdActivity and ForgetPwdActivity both receive
     * a ResetPwdPresenter.
     */
    void inject(WelcomeActivity welcomeActivity);

    void inject(LoginActivity loginActivity);

    void inject(com.miletro.miletro.ui.login.PhoneLoginActivity phoneLoginActivity);

    void inject(com.miletro.miletro.ui.login.FirstSettingPwdActivity firstSettingPwdActivity);

    void inject(com.miletro.miletro.ui.forgetPwd.activity.ForgetPwdActivity forgetPwdActivity);

    void inject(com.miletro.miletro.ui.register.activity.RegisterActivity registerActivity);

    /**
     * ActivateAccountActivity and ApproveDataActivity both receive an ApprovePresenter.
     */
    void inject(com.miletro.miletro.ui.approve.activity.ActivateAccountActivity activateAccountActivity);

    void inject(com.miletro.miletro.ui.approve.activity.ApproveDataActivity approveDataActivity);

    void inject(com.miletro.miletro.ui.approve.activity.ApproveNumberDataActivity approveNumberDataActivity);

    /**
     * Each apply step has a presenter of the matching step name.
     */
    void inject(com.miletro.miletro.ui.register.activity.ApplyStepOneActivity applyStepOneActivity);

    void inject(com.miletro.miletro.ui.register.activity.ApplyStepTwoActivity applyStepTwoActivity);

    void inject(com.miletro.miletro.ui.register.activity.ApplyStepThreeActivity applyStepThreeActivity);

    void inject(com.miletro.miletro.ui.register.activity.ApplyForUserOneActivity applyForUserOneActivity);

    void inject(com.miletro.miletro.ui.register.activity.ApplyForUserTwoActivity applyForUserTwoActivity);

    void inject(com.miletro.miletro.ui.register.activity.ApplyForUserThreeActivity applyForUserThreeActivity);

    /**
     * Main screens; the image preview maps to MatterCenterImagePresenter and comment detail to
     * MatterCommentPresenter.
     */
    void inject(HomeActivity homeActivity);

    void inject(PublishMatterActivity publishMatterActivity);

    void inject(MatterCenterImagePreviewActivity matterCenterImagePreviewActivity);

    void inject(MatterCommentDetailActivity matterCommentDetailActivity);

    void inject(com.miletro.miletro.ui.main.activity.UserOperationLogActivity userOperationLogActivity);

    void inject(com.miletro.miletro.ui.main.activity.MatterListActivity matterListActivity);

    /**
     * Stock control screens; ChooseAgencyActivity receives an AgencyListPresenterImpl.
     */
    void inject(com.miletro.miletro.ui.stockcontrol.activity.StockControlActivity stockControlActivity);

    void inject(com.miletro.miletro.ui.stockcontrol.activity.ChooseAgencyActivity chooseAgencyActivity);

    void inject(com.miletro.miletro.ui.stockcontrol.activity.ChooseMoveGoodsActivity chooseMoveGoodsActivity);

    void inject(com.miletro.miletro.ui.stockcontrol.activity.ConfirmMoveActivity confirmMoveActivity);

    void inject(com.miletro.miletro.ui.stockcontrol.activity.StockHistoryActivity stockHistoryActivity);

    /**
     * Team screens; the detail and achievement screens are wired separately at the end of the
     * implementation.
     */
    void inject(com.miletro.miletro.ui.team.activity.TeamMemberActivity teamMemberActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamListSearchActivity teamListSearchActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamStockDetailActivity teamStockDetailActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamLocationActivity teamLocationActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamSumStockActivity teamSumStockActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamAchievementActivity teamAchievementActivity);

    void inject(com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity teamAchievementDetailActivity);

    /**
     * Agency screens; DredgeAgencyActivity receives an AgencyPresenter.
     */
    void inject(com.miletro.miletro.ui.agency.activity.AgencyListActivity agencyListActivity);

    void inject(com.miletro.miletro.ui.agency.activity.AgentAuditListActivity agentAuditListActivity);

    void inject(com.miletro.miletro.ui.agency.activity.AgentAuditWaitActivity agentAuditWaitActivity);

    void inject(com.miletro.miletro.ui.agency.activity.DredgeAgencyActivity dredgeAgencyActivity);

    void inject(com.miletro.miletro.ui.agency.activity.AgentAuditDetailActivity agentAuditDetailActivity);

    /**
     * Gets the same TeamAchievementDetailPresenter type as TeamAchievementDetailActivity, but
     * through the shared helper instead of that screen's own injector.
     */
    void inject(com.miletro.miletro.ui.team.activity.TeamOtherDataDetailActivity teamOtherDataDetailActivity);
}
