/*
 * Holds the callbacks ChangeGoodsPresenter makes while moving balance into goods money: one for
 * each verification outcome, plus success.
 */
package com.miletro.miletro.ui.money.contract.changegoods;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

/**
 * 转调货金 (ChangePaymentGoodsActivity, served by ChangeGoodsPresenter).
 */
public interface ChangeGoodsView extends MvpView {

    /** 安全密码已通过，开始提交 */
    void prepareVerification();

    void onPaymentSuccess();

    /** 短信验证码错误，清空输入 */
    void clearVerifyCode();

    /**
     * ChangeGoodsPresenter passes the number from SafeAuthErrBean and the response message.
     */
    void showPasswordError(int surplusCount, String serverMsg);

    /** 短信验证码已通过 */
    void onRetryVerify();

    /** 验证码已发送 */
    void showCodeSentToast();

    /** 验证码发送失败，停止倒计时 */
    void stopCountdown();

    /**
     * Called only for response code 1, with that response's data.
     */
    void onVerifyTimeLoaded(VerifyTimeBean data);
}
