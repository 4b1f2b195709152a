/*
 * Holds withdrawal-page settings. agent_fee is text, so a percentage fee arrives with its % sign
 * and the caller must parse it. defaultpwd is a primitive long, so an instance whose value was
 * never set holds 0.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

public class DreAgencyPayBean implements Serializable {
    /**
     * 提现手续费,收费模式为百分比，则数值应为：xx%
     */
    private String agent_fee;
    /**
     * 余额需要 默认密码
     该字段值为0   可以直接全部提成 不用输入提现密码 为1的时候 需要输入提现密码
     */
    private long defaultpwd;

    /**
     * 提现页面的提示语
     */
    private String agent_notice;

    public String getAgent_fee() {
        return agent_fee;
    }

    public void setAgent_fee(String agent_fee) {
        this.agent_fee = agent_fee;
    }

    public long getDefaultpwd() {
        return defaultpwd;
    }

    public void setDefaultpwd(long defaultpwd) {
        this.defaultpwd = defaultpwd;
    }

    public String getAgent_notice() {
        return agent_notice;
    }

    public void setAgent_notice(String agent_notice) {
        this.agent_notice = agent_notice;
    }
}
