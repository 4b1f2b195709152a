package com.miletro.miletro.event;

/**
 * 开关配置（SwitchBean）已更新
 */
public class RefreshSwitchEvent {
}
