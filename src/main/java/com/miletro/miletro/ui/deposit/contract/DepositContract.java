/*
 * Declares the callbacks that DepositPresenter uses to hand the refreshed login, a created deposit
 * order and a payment-check result back to the deposit screen.
 */
package com.miletro.miletro.ui.deposit.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.bean.LoginBean;

/**
 * 缴纳保证金 (DepositActivity, served by DepositPresenter).
 */
public interface DepositContract {

    /**
     * Each method is called only after a successful request, with the data already unwrapped from
     * the server response.
     */
    interface DepositView extends MvpView {

        /** 刷新后的登录信息，已保存 */
        void onUserLoaded(LoginBean loginBean);

        /** 支付结果，1 = 已支付 */
        void onQueryResult(Integer result);

        /**
         * Receives the order that rechargeBond created.
         */
        void onChargeCreated(ChargeBean chargeBean);
    }
}
