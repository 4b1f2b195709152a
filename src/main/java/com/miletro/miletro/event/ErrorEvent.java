/*
 * Event carrying a single string message, fixed at construction.
 */
package com.miletro.miletro.event;

/**
 * 消息已读（携带消息 id）或请求失败（携带错误信息）
 */
public class ErrorEvent {

    private final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
