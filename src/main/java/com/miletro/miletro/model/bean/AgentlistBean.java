package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 代理商 (one agent in the choose / transfer / structure lists). It travels as the Serializable
 * extra "agent_list_bean".
 */
public class AgentlistBean implements Serializable {
    private long uid;

    /**
     * 账号 (手机号).
     */
    private String username;

    /**
     * 真实姓名.
     */
    private String name;

    /**
     * 昵称.
     */
    private String nickname;

    private String avatar;

    /**
     * 1: 男; 2: 女.
     */
    private int sex;

    /**
     * 代理级别名称.
     */
    private String group;

    /**
     * 代理级别名称, as the recent-contacts group sends it; the lists copy it into group.
     */
    private String group_title;

    /**
     * 索引字母, set on the device from the group key ("#" or the recent-contacts label).
     */
    private String letter;

    /**
     * Set on the device: the row picked in a single-choice list.
     */
    private boolean select;

    /**
     * Set on the device on the first row of a list shown while searching.
     */
    private boolean search;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    /**
     * 显示名称: the real name, else the nickname, else the account.
     */
    public String getShowName() {
        if (name != null && name.length() > 0) {
            return name;
        }
        if (nickname != null && nickname.length() > 0) {
            return nickname;
        }
        return username;
    }
}
