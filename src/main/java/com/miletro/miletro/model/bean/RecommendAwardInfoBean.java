/*
 * Holds the detail of one recommendation reward, or a month's summary: name, amount, month, layer,
 * time, whether it was received or given, the receiving and giving users, explanation, reason and
 * state, all read-only.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一条推荐奖励的详情 (or the month summary).
 */
public class RecommendAwardInfoBean implements Serializable {
    private String reward_name;
    private String money;
    private String month_str;
    /**
     * 层级
     */
    private String layer;
    private String create_time;
    /**
     * "obtain": 我获得; "give": 我发放.
     */
    private String kind;
    /**
     * The plain user fields and the outuser_ fields are separate sets, so one bean can carry both
     * the receiver and the giver.
     */
    private String user_name;
    private String mobile;
    private String group_title;
    /**
     * 发放人
     */
    private String outuser_name;
    private String outuser_group_title;
    private String explain;
    private String reason;
    /**
     * 1: 待处理.
     */
    private int status;

    public String getReward_name() {
        return reward_name;
    }

    public String getMoney() {
        return money;
    }

    public String getMonth_str() {
        return month_str;
    }

    public String getLayer() {
        return layer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getKind() {
        return kind;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getOutuser_name() {
        return outuser_name;
    }

    public String getOutuser_group_title() {
        return outuser_group_title;
    }

    public String getExplain() {
        return explain;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Unlike the boxed status of RecommendAwardBean, this is an int, so an absent value reads as
     * 0, not null.
     */
    public int getStatus() {
        return status;
    }
}
