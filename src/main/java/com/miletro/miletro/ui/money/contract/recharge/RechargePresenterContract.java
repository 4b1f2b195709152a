package com.miletro.miletro.ui.money.contract.recharge;

import java.util.Map;

/**
 * Requests RechargePresenter serves (充值: TopUpActivity).
 */
public interface RechargePresenterContract {

    /** 创建充值订单 {money, type} */
    void userRecharge(Map<String, Object> params);

    /** 查询支付结果 {trade_no} */
    void checkPayment(Map<String, Object> params);
}
