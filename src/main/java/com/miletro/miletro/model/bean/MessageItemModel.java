package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 消息列表的一行: showType 3 时间 (data is a String), 5 有封面 / 6 无封面 (data is a MessageBean).
 */
public class MessageItemModel implements Serializable {
    private int showType;
    private Object data;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
