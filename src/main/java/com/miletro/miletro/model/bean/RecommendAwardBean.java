/*
 * Holds one row of the recommendation reward list: id, type, status, month, layer, time and
 * amount, all read-only.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 推荐奖励列表中的一条.
 */
public class RecommendAwardBean implements Serializable {
    /**
     * Id, type, status and time are boxed, so a getter returns null when the value is absent, and
     * unboxing that into an int or long throws NullPointerException.
     */
    private Long id;
    /**
     * 2: 月度奖励 (the row names the month).
     */
    private Integer balance_type;
    /**
     * 2: 已处理.
     */
    private Integer status;
    private String month_str;
    /**
     * 层级
     */
    private String layer_str;
    /**
     * 时间戳
     */
    private Long create_time;
    private String money;

    public Long getId() {
        return id;
    }

    public Integer getBalance_type() {
        return balance_type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMonth_str() {
        return month_str;
    }

    public String getLayer_str() {
        return layer_str;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }
}
