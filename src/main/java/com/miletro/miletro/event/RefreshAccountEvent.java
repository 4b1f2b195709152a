/*
 * Immutable event with a single flag, set by the poster at construction and read through
 * isRefreshAccount.
 */
package com.miletro.miletro.event;

/**
 * 支付宝账户已修改，设置页刷新账户名
 */
public class RefreshAccountEvent {

    private final boolean refreshAccount;

    public RefreshAccountEvent(boolean refreshAccount) {
        this.refreshAccount = refreshAccount;
    }

    public boolean isRefreshAccount() {
        return refreshAccount;
    }
}
