/*
 * Holds the result of applying for an agent, an application id and an initial password, together
 * with the title, intro, thumbnail and link of the page to share.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 注册/开通代理的结果和分享的网页.
 */
public class OpenAgentWechatShareBean implements Serializable {
    /**
     * 申请ID
     */
    private long id;
    /**
     * 初始密码
     */
    private String password;
    private String title;
    private String intro;
    /**
     * 缩略图地址
     */
    private String thumbs;
    private String share_url;

    public long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The four share fields have setters while id and password do not, so the shared page can be
     * changed on an instance but the application result cannot.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
