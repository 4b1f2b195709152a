package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ChargeBean;

/**
 * 充值 (TopUpActivity, served by RechargePresenter).
 */
public interface TopUpContract {

    interface TopUpView extends MvpView {

        /** 充值订单已创建，开始支付 */
        void onChargeCreated(ChargeBean bean);

        /** 支付结果，1 = 已支付 */
        void onPayResult(Integer status);
    }
}
