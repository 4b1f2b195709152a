package com.miletro.miletro.event;

/**
 * 安全状态（CacheConfig.enabled）变化，库存管理页更新提示圆点
 */
public class CancelEvent {
}
