package com.miletro.miletro.event;

/**
 * 奖励已处理，奖励详情重新加载
 */
public class AwardProcessedEvent {
}
