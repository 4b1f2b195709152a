package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 团队成员页的一个标签.
 */
public class TeamMemberTabBean implements Serializable {
    /**
     * 0: all members; any other id is an agency level.
     */
    private int id;
    /**
     * 人数
     */
    private int number;
    private String title;
    /**
     * The tab label made on the device: number, a newline, then title.
     */
    private String resultTitle;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }
}
