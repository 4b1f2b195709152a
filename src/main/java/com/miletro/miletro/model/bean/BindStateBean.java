package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 第三方(微信)账号的绑定状态.
 */
public class BindStateBean implements Serializable {
    /**
     * 2 (CacheConfig.statusB) means the WeChat account is not bound yet and the user goes to
     * registration; any other value means bound.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
