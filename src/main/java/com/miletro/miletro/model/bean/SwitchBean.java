package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 后台功能开关. The last one loaded is kept in a process-wide holder and cached under
 * "all_switch_btn".
 */
public class SwitchBean implements Serializable {
    /**
     * 实名认证
     */
    private SwitchItem user_certification;
    /**
     * 保证金
     */
    private SwitchItem cash_deposit;
    /**
     * 强制保证金
     */
    private SwitchItem compel_cash_deposit;
    private SwitchItem account_deposit;
    /**
     * 商品授权
     */
    private SwitchItem product_authorization;
    private SwitchItem author;
    /**
     * 线下发货
     */
    private SwitchItem offline_order;

    private static SwitchBean sSwitchBean;

    public SwitchItem getUser_certification() {
        return user_certification;
    }

    public SwitchItem getCash_deposit() {
        return cash_deposit;
    }

    public SwitchItem getCompel_cash_deposit() {
        return compel_cash_deposit;
    }

    public SwitchItem getAccount_deposit() {
        return account_deposit;
    }

    public SwitchItem getProduct_authorization() {
        return product_authorization;
    }

    public SwitchItem getAuthor() {
        return author;
    }

    public SwitchItem getOffline_order() {
        return offline_order;
    }

    /**
     * Null until setSwitchBean has been called.
     */
    public static SwitchBean getInstance() {
        return sSwitchBean;
    }

    public static void setSwitchBean(SwitchBean switchBean) {
        sSwitchBean = switchBean;
    }

    /**
     * 一个开关.
     */
    public static class SwitchItem implements Serializable {
        /**
         * true: the function is switched off.
         */
        private boolean disable;

        public boolean isDisable() {
            return disable;
        }
    }
}
