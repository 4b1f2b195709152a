/*
 * Holds the team page of the home banner: a flag that swaps the bars for a picture, the picture
 * and its link, and a nested list of agent levels with their head counts. Every field is private
 * with only a getter, so this code reads an instance but never changes it.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播: 团队页, one bar per agent level.
 */
public class MainBannerTeamBean implements Serializable {
    /**
     * 1: show the picture imgurl (opening url) instead of the bars.
     */
    private int showimg;
    private String url;
    private String imgurl;
    private DataBean data;

    public int getShowimg() {
        return showimg;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * getData().getAgent() reaches the level list, and either step returns null if it was never
     * filled.
     */
    public static class DataBean implements Serializable {
        private List<AgentBean> agent;

        public List<AgentBean> getAgent() {
            return agent;
        }

        /**
         * 一个代理等级及其人数.
         */
        public static class AgentBean implements Serializable {
            private String title;
            private int number;

            public String getTitle() {
                return title;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
