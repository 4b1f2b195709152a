/*
 * Holds one goods line of an order: how many pieces, a picture, and a split of those pieces by
 * spec combination.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的一个商品.
 */
public class OrderItemBean implements Serializable {
    /**
     * 件数
     */
    private int stock;
    private String img_url;
    /**
     * 按规格拆分的件数
     */
    private List<ChildBean> child;

    public int getStock() {
        return stock;
    }

    /**
     * stock and img_url can be set but child cannot, so the split comes only from what filled the
     * instance.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * 一个规格组合的件数.
     */
    public static class ChildBean implements Serializable {
        /**
         * 规格名, comma separated, e.g. "red,XL".
         */
        private String composer_attr_name;
        /**
         * Nothing checks that these counts add up to the parent's stock, e.g. children of 2 and 3
         * against a stock of 5.
         */
        private int stock;

        public String getComposer_attr_name() {
            return composer_attr_name;
        }

        public int getStock() {
            return stock;
        }
    }
}
