package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 素材的一条评论. It is appended to MatterBean's comment list, which travels as a Serializable
 * extra.
 */
public class CommentItemBean implements Serializable {
    /**
     * 评论 id; sent back as "pid" when replying to this comment.
     */
    private long id;
    /**
     * 评论人
     */
    private String name;
    /**
     * 被回复人; empty for a plain comment.
     */
    private String reply_name;
    private String content;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReply_name() {
        return reply_name;
    }

    public String getContent() {
        return content;
    }
}
