/*
 * Stores the three values exactly as given. The extras map is kept by reference, not copied, so
 * any change made to it after posting shows through getExtras to every subscriber.
 */
package com.miletro.miletro.event;

import java.util.Map;

/**
 * 推送消息到达：消息 id（或外部 id）以及附带参数。
 * 附带参数以 getExtras 读取。
 */
public class MessageEvent {

    private final String id;
    private final String extId;
    private final Map<String, Object> extras;

    public MessageEvent(String id, String extId, Map<String, Object> extras) {
        this.id = id;
        this.extId = extId;
        this.extras = extras;
    }

    public String getId() {
        return id;
    }

    public String getExtId() {
        return extId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
