/*
 * Event holding one immutable refresh flag; subscribers use isRefresh to decide whether to reload.
 */
package com.miletro.miletro.event;

/**
 * 登录用户信息变化，需要刷新
 */
public class LoginStateEvent {

    private final boolean refresh;

    public LoginStateEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
