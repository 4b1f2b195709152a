/*
 * Holds only the link of the web page with the recommendation reward rules.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 推荐奖励规则.
 */
public class RecommendRuleBean implements Serializable {
    /**
     * 规则网页
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
