/*
 * Keeps only errmsg, the error text from a failed WeChat API reply.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 微信接口的错误回应.
 */
public class WxErrorBean implements Serializable {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
