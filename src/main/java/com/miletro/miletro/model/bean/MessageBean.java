/*
 * Holds one message with its title, body, detail page, cover and share pictures, creation time and
 * read flag.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一条消息, passed as the Serializable extra "msgBean".
 */
public class MessageBean implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * 详情网页
     */
    private String url;
    /**
     * 封面; null: the row shows no picture.
     */
    private String cover_img;
    private String share_img;
    private String create_time;
    /**
     * 1: read.
     */
    private int is_read;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The only setter, so marking a message read changes this instance in place; setting 1 leaves
     * every other field as it was.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
