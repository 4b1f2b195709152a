package com.miletro.miletro.model.bean;

/**
 * 评论输入的上下文: which item, and which comment a reply answers.
 */
public class MatterCommentConfig {
    /**
     * Position of the item in the list.
     */
    public int matterPosition;
    /**
     * Position of the answered comment in the item's comment list.
     */
    public int commentPosition;
    public Type commentType;
    /**
     * Id of the answered comment, sent as "pid" (REPLY only).
     */
    public long commentId;
    /**
     * Author of the answered comment (REPLY only).
     */
    public User replyUser;

    /**
     * PUBLIC: 评论; REPLY: 回复一条评论.
     */
    public enum Type {
        PUBLIC, REPLY
    }

    public static class User {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
