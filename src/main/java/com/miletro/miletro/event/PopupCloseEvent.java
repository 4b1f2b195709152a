package com.miletro.miletro.event;

/**
 * 关闭账户明细页的筛选弹窗
 */
public class PopupCloseEvent {
}
