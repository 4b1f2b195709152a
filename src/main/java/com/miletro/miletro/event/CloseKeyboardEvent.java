package com.miletro.miletro.event;

/**
 * 收起软键盘
 */
public class CloseKeyboardEvent {
}
