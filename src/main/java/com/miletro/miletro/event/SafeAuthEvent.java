/*
 * Single-flag event; the value is fixed at construction and returned by isRefresh.
 */
package com.miletro.miletro.event;

/**
 * 安全设置或个人资料已修改，个人资料页刷新
 */
public class SafeAuthEvent {

    private final boolean refresh;

    public SafeAuthEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
