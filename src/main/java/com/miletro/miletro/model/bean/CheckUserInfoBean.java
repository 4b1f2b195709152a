package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 注册时上级手机号的检查结果.
 */
public class CheckUserInfoBean implements Serializable {
    /**
     * 0: 上级不存在; 1: 上级存在.
     */
    private int status;

    /**
     * 上级的代理级别.
     */
    private int level;

    /**
     * 最低的代理级别. A superior whose level is at or below it may not open agents unless
     * agent auditing is on.
     */
    private int last_level;

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getLast_level() {
        return last_level;
    }
}
