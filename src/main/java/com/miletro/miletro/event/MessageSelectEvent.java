/*
 * Event carrying one id string, set once and read with getId.
 */
package com.miletro.miletro.event;

/**
 * 品牌消息已读，携带消息 id
 */
public class MessageSelectEvent {

    private final String id;

    public MessageSelectEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
