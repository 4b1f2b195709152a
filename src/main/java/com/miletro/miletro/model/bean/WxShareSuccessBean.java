/*
 * Event object that carries whether a WeChat share succeeded. The flag is fixed at construction,
 * and the class has no getter for it.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 微信分享成功, posted on the EventBus.
 */
public class WxShareSuccessBean implements Serializable {
    private boolean success;

    public WxShareSuccessBean(boolean success) {
        this.success = success;
    }
}
