package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 首页最近操作中的一条. Cached through ACache.putObject inside a PagerBean.
 */
public class UserLogBean implements Serializable {
    /**
     * 操作人头像
     */
    private String avatar;
    /**
     * 操作人显示名
     */
    private String showName;
    /**
     * 操作内容
     */
    private String content;
    /**
     * 操作时间, shown as sent.
     */
    private String create_time;

    public String getAvatar() {
        return avatar;
    }

    public String getShowName() {
        return showName;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
