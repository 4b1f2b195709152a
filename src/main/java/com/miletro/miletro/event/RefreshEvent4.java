package com.miletro.miletro.event;

/**
 * 消息已读，消息列表刷新
 */
public class RefreshEvent4 {
}
