package com.miletro.miletro.event;

/**
 * 关闭注册第一步页面
 */
public class CloseEvent {
}
