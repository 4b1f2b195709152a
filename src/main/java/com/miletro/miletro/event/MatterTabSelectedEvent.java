package com.miletro.miletro.event;

/**
 * 切换到素材标签页
 */
public class MatterTabSelectedEvent {
}
