package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;

/**
 * 余额兑换库存: 确认订单 (ExchangeStockDetailActivity, served by ExchangeStockPresenter).
 */
public interface ExchangeStockContract {

    interface ExchangeStockView extends MvpView {

        /** 兑换成功，data 为服务器返回的提示 */
        void onExchangeSuccess(String data);

        /** 安全密码已通过 */
        void onPasswordVerified();

        void onPayPasswordError(int errorLeft, String message);

        /** 请求失败，关闭验证弹窗 */
        void dismissDialogs();
    }
}
