/*
 * Carries a single boolean, chosen by whoever posts it and read by subscribers through isRefresh.
 */
package com.miletro.miletro.event;

/**
 * 登录信息已刷新
 */
public class LoginRefreshEvent {

    private final boolean refresh;

    public LoginRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
