package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一类消息的未读数.
 */
public class MessageReadNumBean implements Serializable {
    /**
     * "SYS" 系统消息 or "CUS" 品牌消息, compared ignoring case.
     */
    private String msg_alias;
    private int num;

    public String getMsg_alias() {
        return msg_alias;
    }

    public int getNum() {
        return num;
    }
}
