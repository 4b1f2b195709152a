/*
 * Immutable event with one flag, read through isSuccess and set once in the constructor.
 */
package com.miletro.miletro.event;

/**
 * 授权书（实名资料）提交结果；成功时账户页打开提现
 */
public class AuthorBookChangedEvent {

    private final boolean success;

    public AuthorBookChangedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
