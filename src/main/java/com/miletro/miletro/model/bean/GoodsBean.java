package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 库存商品 (GoodsItemAdapter shows title, picture and stock).
 */
public class GoodsBean implements Serializable {

    private String item_title;
    private String img_url;
    private int stock;

    public String getItem_title() {
        return item_title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getStock() {
        return stock;
    }

    /**
     * A goods' price for one agent level, built on the device for the price table.
     */
    public static class GroupPrice implements Serializable {
        private long level;

        /**
         * 级别名称.
         */
        private String title;

        private String price;

        /**
         * Whether this level is the one picked in the share dialog.
         */
        private boolean select;

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
