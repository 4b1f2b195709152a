/*
 * Holds the page shared after an agent is opened: a status flag, logo, title, description and
 * link, each read-only through its getter; any status other than 1 is not marked shareable.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 开通代理后分享给对方的网页.
 */
public class OpenAgentShareBean implements Serializable {
    /**
     * 1: may be shared.
     */
    private int status;
    private String logo;
    private String title;
    private String desc;
    private String share_url;

    public int getStatus() {
        return status;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getShare_url() {
        return share_url;
    }
}
