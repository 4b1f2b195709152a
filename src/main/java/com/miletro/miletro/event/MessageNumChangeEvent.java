package com.miletro.miletro.event;

/**
 * 消息数量变化，首页重新请求未读数
 */
public class MessageNumChangeEvent {
}
