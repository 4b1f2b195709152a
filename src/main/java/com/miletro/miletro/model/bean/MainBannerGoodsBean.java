package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播: 商品库存页.
 */
public class MainBannerGoodsBean implements Serializable {
    /**
     * 1: show the picture imgurl (opening url) instead of the numbers.
     */
    private int showimg;
    private String url;
    private String imgurl;
    /**
     * 库存总数
     */
    private int total;
    /**
     * each goods with its stock; the first three are drawn.
     */
    private List<DataBean> data;

    public int getShowimg() {
        return showimg;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private int stock;

        public String getTitle() {
            return title;
        }

        public int getStock() {
            return stock;
        }
    }
}
