package com.miletro.miletro.event;

/**
 * 开通代理成功，团队成员页刷新
 */
public class NewAgencySuccessEvent {
}
