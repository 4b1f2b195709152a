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
