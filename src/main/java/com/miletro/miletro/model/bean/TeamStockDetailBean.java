/*
 * Read-only stock detail line: a description title, the product, the signed change in stock and
 * its time as text.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一条库存明细 (TeamStockDetailAdapter).
 */
public class TeamStockDetailBean implements Serializable {
    /** 明细说明（如 进货、移库给某人） */
    private String title;
    private String item_title;
    /** 库存变化数量，正为入库，负为出库 */
    private int stock;
    private String create_time;

    public String getTitle() {
        return title;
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
