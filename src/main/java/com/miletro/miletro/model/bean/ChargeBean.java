package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 充值/保证金的支付订单.
 */
public class ChargeBean implements Serializable {
    /**
     * 商户订单号, later sent back as trade_no to check the payment.
     */
    private String out_trade_no;

    /**
     * 支付结果通知地址 (notify url).
     */
    private String url;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getUrl() {
        return url;
    }
}
