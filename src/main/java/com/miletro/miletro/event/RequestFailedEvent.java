package com.miletro.miletro.event;

/**
 * 请求失败
 */
public class RequestFailedEvent {
}
