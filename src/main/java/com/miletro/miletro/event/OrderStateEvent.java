package com.miletro.miletro.event;

/**
 * 发货订单状态变化，发货列表刷新
 */
public class OrderStateEvent {
}
