package com.miletro.miletro.event;

/**
 * 开通代理成功后，首页请求分享链接
 */
public class RefreshAgentEvent {
}
