/*
 * Keeps only openid from WeChat's access_token reply; the class has no other field.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 微信 access_token 的回应.
 */
public class WxBean implements Serializable {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
