/*
 * Describes one goods that can be taken in exchange for goods payment. Its fields have no setters
 * and are filled only by deserialization, and the price is kept as decimal text.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 可用货款兑换的商品.
 */
public class ExChangeStockBean implements Serializable {
    private int item_id;

    /**
     * 商品名称.
     */
    private String item_title;

    /**
     * 库存.
     */
    private int stock;

    /**
     * 我的价格, a decimal as text, e.g. "12.5".
     */
    private String my_price;

    public int getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returned as text, so arithmetic needs parsing first, for example "12.5" to 12.5.
     */
    public String getMy_price() {
        return my_price;
    }
}
