/*
 * Immutable event with one refresh flag, fixed in the constructor and read through isRefresh.
 */
package com.miletro.miletro.event;

/**
 * 首页刷新（用户信息、分享链接、亲密关系、首页数据、未读数）
 */
public class HomeRefreshEvent {

    private final boolean refresh;

    public HomeRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
