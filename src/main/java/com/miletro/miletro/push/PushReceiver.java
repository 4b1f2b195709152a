package com.miletro.miletro.push;

import android.content.Context;

import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.util.EventBusUtils;
import com.peng.one.push.entity.OnePushMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a tapped push message to the app.
 */
public class PushReceiver {

    /**
     * Posts the message as a MessageEvent: its "message_id" / "message_ext_id" values and all its
     * key-values as extras, for the open screens that subscribe to it.
     */
    public static void openPushMessage(Context context, OnePushMsg msg) {
        if (msg == null) {
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        if (msg.getKeyValue() != null) {
            extras.putAll(msg.getKeyValue());
        }
        String id = msg.getKeyValue() == null ? null : msg.getKeyValue().get("message_id");
        String extId = msg.getKeyValue() == null ? null : msg.getKeyValue().get("message_ext_id");
        EventBusUtils.post(new MessageEvent(id, extId, extras));
    }
}
