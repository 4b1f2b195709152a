/*
 * Holds one posted item with its author, text, media, like and share counts and a first batch of
 * comments. Fields are read through getters, and only the like state, the like count and the share
 * count have setters, so those three are the only values that can change on an instance once it is
 * filled.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条素材 (动态), passed as the Serializable extra "matterBean".
 */
public class MatterBean implements Serializable {
    private long id;
    /**
     * 发布人
     */
    private long uid;
    /**
     * 发布人名称
     */
    private String name;
    /**
     * "4": 视频.
     */
    private String type;
    private String content;
    /**
     * 图片地址; for a video the first one is its cover.
     */
    private List<String> photo_url;
    /**
     * Held apart from photo_url, so a video item carries its clip here and its pictures in that
     * list.
     */
    private String video_url;
    /**
     * 1: liked by me.
     */
    private int islike;
    /**
     * 点赞数
     */
    private int likes;
    /**
     * 分享数
     */
    private int share;
    private List<CommentItemBean> comment_list;
    /**
     * 1: more comments than shown.
     */
    private int comment_more;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhoto_url() {
        return photo_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getIslike() {
        return islike;
    }

    /**
     * Changing islike does not touch likes, so a caller flipping one must set the other too, e.g.
     * islike 0 to 1 together with likes 7 to 8.
     */
    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public List<CommentItemBean> getComment_list() {
        return comment_list;
    }

    public int getComment_more() {
        return comment_more;
    }
}
