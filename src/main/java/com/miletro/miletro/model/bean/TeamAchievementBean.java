/*
 * Read-only team performance row: the member's identity (uid, avatar, display name, level title)
 * and num, their count.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 团队业绩的一行：一个成员在所选业绩类型和天数内的数量.
 */
public class TeamAchievementBean implements Serializable {
    /**
     * A long, so ids beyond the int range still fit.
     */
    private long uid;
    private String avatar;
    private String showName;
    private String group_title;
    private int num;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShowName() {
        return showName;
    }

    public String getGroup_title() {
        return group_title;
    }

    public int getNum() {
        return num;
    }
}
