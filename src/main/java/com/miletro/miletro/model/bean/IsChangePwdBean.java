package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 是否修改过初始密码.
 */
public class IsChangePwdBean implements Serializable {
    /**
     * 0: the initial password was never changed, so the first-password screen opens; otherwise
     * the user goes home.
     */
    private int is_change_pwd;

    public int getIs_change_pwd() {
        return is_change_pwd;
    }
}
