package com.miletro.miletro.model.bean;

/**
 * 团队搜索的历史关键字 (one stored team-search keyword; TeamKeyWordDao keeps the history).
 */
public class TeamSearchKeyWordBean {
    /**
     * 搜索关键字
     */
    private String keyWord;

    public TeamSearchKeyWordBean(String keyWord) {
        this.keyWord = keyWord;
    }

    public TeamSearchKeyWordBean() {
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
