package com.miletro.miletro.event;

/**
 * 奖励列表刷新
 */
public class AwardRefreshEvent {
}
