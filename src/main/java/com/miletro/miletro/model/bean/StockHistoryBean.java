/*
 * Read-only record of one stock move: the other party, the product, the quantity moved and the
 * time.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一条移库记录 (StockHistoryAdapter).
 */
public class StockHistoryBean implements Serializable {
    /** 对方（转入的代理商）名称 */
    private String name;
    /** 商品名称 */
    private String item_title;
    /** 移库数量 */
    private int stock;
    /**
     * Kept as text exactly as received; nothing here parses it into a date.
     */
    private String create_time;

    public String getName() {
        return name;
    }

    public String getItem_title() {
        return item_title;
    }

    public int getStock() {
        return stock;
    }

    public String getCreate_time() {
        return create_time;
    }
}
