package com.miletro.miletro.ui.money.contract.withdraw;

import java.util.Map;

/**
 * Requests WithDrawDepositPresenter serves (提现: WithDrawDepositActivity).
 */
public interface WithDrawDepositPresenterContract {

    /** 提现申请 {mobile, money, stoken, telcode?} */
    void applyMoney(Map<String, Object> params);

    /** 校验安全密码 {paymentpwd} */
    void checkPaymentPwd(Map<String, Object> params);

    /** 校验短信验证码 {mobile, code, telcode?} */
    void checkMobileCode(Map<String, Object> params);

    /** 发送短信验证码 {mobile, stoken, telcode?} */
    void getVerifyCode(Map<String, Object> params);

    void getVerifyTime(Map<String, Object> params);
}
