package com.miletro.miletro.ui.money.contract.transfer;

import java.util.Map;

/**
 * Requests TransferPresenter serves (转账: TransferActivity).
 */
public interface TransferPresenterContract {

    /** 转账 {uid, money, stoken} */
    void transferAccounts(Map<String, Object> params);

    void getVerifyTime(Map<String, Object> params);

    /** 校验安全密码 {paymentpwd} */
    void checkPaymentPwd(Map<String, Object> params);
}
