/*
 * Event holding one final boolean flag, given to its constructor.
 */
package com.miletro.miletro.event;

/**
 * 刷新用户信息
 */
public class RefreshUserEvent {

    private final boolean refresh;

    public RefreshUserEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
