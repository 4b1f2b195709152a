package com.miletro.miletro.event;

/**
 * 关闭登录、注册流程中的页面
 */
public class FinishEvent {
}
