package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 服务器时间, used to make the SMS request's stoken.
 */
public class VerifyTimeBean implements Serializable {
    private String time;

    public String getTime() {
        return time;
    }
}
