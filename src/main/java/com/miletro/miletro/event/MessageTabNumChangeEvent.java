package com.miletro.miletro.event;

/**
 * 消息分类未读数已写入缓存（message_list_tab_sys / message_list_tab_cus），消息列表更新角标
 */
public class MessageTabNumChangeEvent {
}
