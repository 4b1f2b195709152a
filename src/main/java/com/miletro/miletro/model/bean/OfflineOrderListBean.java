/*
 * Holds one offline delivery record as a creation time, the sending user and the list of goods
 * sent. No class in this file has a setter, so the code only reads what an instance was filled
 * with.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一次线下发货记录.
 */
public class OfflineOrderListBean implements Serializable {
    private String create_time;
    private UserBean user;
    /**
     * Each entry carries its own count, so the record's total is the sum of num over the list,
     * e.g. 2 and 3 give 5; nothing here stores that sum.
     */
    private List<ItemBean> itemlist;

    public String getCreate_time() {
        return create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public List<ItemBean> getItemlist() {
        return itemlist;
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String name;
        private String group_title;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getGroup_title() {
            return group_title;
        }
    }

    /**
     * 发出的一个商品; shown as a row of its own (title, img_url, num).
     */
    public static class ItemBean implements Serializable {
        private String title;
        private String img_url;
        private int num;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getNum() {
            return num;
        }
    }
}
