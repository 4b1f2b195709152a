package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 首页轮播: 业务页, counts for the last 7 days, 30 days and all time.
 */
public class MainBannerBusinessBean implements Serializable {
    /**
     * 1: show the picture imgurl (opening url) instead of the counts.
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

    public static class DataBean implements Serializable {
        private CountBean week;
        private CountBean month;
        private CountBean whole;

        public CountBean getWeek() {
            return week;
        }

        public CountBean getMonth() {
            return month;
        }

        public CountBean getWhole() {
            return whole;
        }
    }

    /**
     * 件数: stock 进货, customer 零售, since 自提, shift 移库.
     */
    public static class CountBean implements Serializable {
        private int stock;
        private int customer;
        private int since;
        private int shift;

        public int getStock() {
            return stock;
        }

        public int getCustomer() {
            return customer;
        }

        public int getSince() {
            return since;
        }

        public int getShift() {
            return shift;
        }
    }
}
