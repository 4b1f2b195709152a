/*
 * Stand-in for OnePush's OnePushMsg: the push message handed to the app (as the "msg" extra of
 * the intent that opens it).
 */
package com.peng.one.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class OnePushMsg implements Parcelable {

    private int notifyId;
    private String title;
    private String content;
    private String msg;
    private String extraMsg;
    private Map<String, String> keyValue;

    public OnePushMsg(int notifyId, String title, String content, String msg, String extraMsg,
                      Map<String, String> keyValue) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.msg = msg;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue;
    }

    protected OnePushMsg(Parcel in) {
        notifyId = in.readInt();
        title = in.readString();
        content = in.readString();
        msg = in.readString();
        extraMsg = in.readString();
        int size = in.readInt();
        if (size >= 0) {
            keyValue = new HashMap<>();
            for (int i = 0; i < size; i++) {
                keyValue.put(in.readString(), in.readString());
            }
        }
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(msg);
        dest.writeString(extraMsg);
        if (keyValue == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(keyValue.size());
            for (Map.Entry<String, String> e : keyValue.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }
    }

    public static final Creator<OnePushMsg> CREATOR = new Creator<OnePushMsg>() {
        @Override
        public OnePushMsg createFromParcel(Parcel in) {
            return new OnePushMsg(in);
        }

        @Override
        public OnePushMsg[] newArray(int size) {
            return new OnePushMsg[size];
        }
    };
}
