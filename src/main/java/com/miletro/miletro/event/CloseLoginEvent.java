package com.miletro.miletro.event;

/**
 * 关闭登录页面
 */
public class CloseLoginEvent {
}
