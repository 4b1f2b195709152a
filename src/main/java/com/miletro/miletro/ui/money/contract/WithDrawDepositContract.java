/*
 * Collects the callbacks the withdrawal presenter makes, one per step: verify time, safe password,
 * SMS code check, code sending and the final application.
 */
package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

/**
 * 提现 (WithDrawDepositActivity, served by WithDrawDepositPresenter).
 */
public interface WithDrawDepositContract {

    /**
     * Implementers refer to this as WithDrawDepositContract.View, because a bare View in an
     * activity means android.view.View.
     */
    interface View extends MvpView {

        void showWithdrawSuccess(String data);

        /** 安全密码已通过 */
        void onPasswordAuthPassed();

        void onPasswordError(int errorCount, String errorTitle);

        /** 短信验证码已通过 */
        void onSafeAuthPassed();

        /** 短信验证码错误，清空输入 */
        void clearPasswordInput();

        /** 验证码已发送 */
        void onCodeSent();

        /** 验证码发送失败，停止倒计时 */
        void stopCountDown();

        void onVerifyTimeGot(VerifyTimeBean verifyTime);
    }
}
