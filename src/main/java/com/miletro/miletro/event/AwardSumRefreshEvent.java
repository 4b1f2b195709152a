package com.miletro.miletro.event;

/**
 * 奖励合计刷新
 */
public class AwardSumRefreshEvent {
}
