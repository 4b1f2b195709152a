package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 物流信息的微信分享内容.
 */
public class ExpressShareBean implements Serializable {
    /**
     * 缩略图地址, downloaded and used as the share thumbnail.
     */
    private String thumbs;

    private String title;

    /**
     * 简介, the share description.
     */
    private String intro;

    private String share_url;

    public String getThumbs() {
        return thumbs;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getShare_url() {
        return share_url;
    }
}
