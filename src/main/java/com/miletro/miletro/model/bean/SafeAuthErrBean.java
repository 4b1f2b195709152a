/*
 * Holds how many attempts remain after a failed safety password check.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 安全密码校验失败的结果.
 */
public class SafeAuthErrBean implements Serializable {
    /**
     * 剩余可尝试次数
     */
    private int number;

    public int getNumber() {
        return number;
    }
}
