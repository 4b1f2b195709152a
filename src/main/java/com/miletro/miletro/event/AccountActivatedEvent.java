package com.miletro.miletro.event;

/**
 * 账户激活状态变化（实名、保证金任务完成或有提醒），首页刷新"我的"红点
 */
public class AccountActivatedEvent {
}
