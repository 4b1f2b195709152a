/*
 * The flag is final, so one posted instance cannot change between the subscribers that read it.
 */
package com.miletro.miletro.event;

/**
 * 操作成功后的刷新通知：订阅的页面据此刷新数据，登录、注册流程中的页面据此关闭。
 * 只带一个标志，订阅者以 isRefresh 读取它（刷新或关闭页面）。
 */
public class RefreshEvent2 {

    private final boolean refresh;

    public RefreshEvent2(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
