/*
 * Team distribution result: one SellerBean for the headquarters plus a list of GroupBean entries,
 * each a level title with its head count. Every class is Serializable, so the whole tree can be
 * passed on or stored in one piece.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 团队分布: 总部和各组.
 */
public class TeamLocationBean implements Serializable {
    /**
     * 总部
     */
    private SellerBean seller;
    /**
     * One entry per level, in the order received.
     */
    private List<GroupBean> group;

    public SellerBean getSeller() {
        return seller;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public static class SellerBean implements Serializable {
        private String logo;
        private String title;
        /**
         * Level is held as text, so it is shown as given rather than compared as a number.
         */
        private String level;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getLevel() {
            return level;
        }
    }

    /**
     * 一个组; shown as a row of its own. No caller reads a field.
     */
    public static class GroupBean implements Serializable {
        /** 级别名称 */
        private String title;
        /** 该级别人数 */
        private int num;

        public String getTitle() {
            return title;
        }

        /**
         * Head count for the level this group names.
         */
        public int getNum() {
            return num;
        }
    }
}
