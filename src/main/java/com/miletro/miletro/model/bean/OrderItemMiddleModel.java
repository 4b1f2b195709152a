/*
 * Holds one goods row of an order: a spec name and count, the goods line it comes from and the
 * owning order.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 订单行的商品: one item, or one of its spec combinations.
 */
public class OrderItemMiddleModel implements Serializable {
    /**
     * 规格名, with "/" between values.
     */
    private String composer_attr_name;
    private int composer_attr_stock;
    private OrderItemBean itemlistBean;
    private OrderListBean goodBean;

    public String getComposer_attr_name() {
        return composer_attr_name;
    }

    /**
     * Names in OrderItemBean.ChildBean use commas while this one uses slashes, so "red,XL" and
     * "red/XL" are different strings; this class converts nothing.
     */
    public void setComposer_attr_name(String composer_attr_name) {
        this.composer_attr_name = composer_attr_name;
    }

    public int getComposer_attr_stock() {
        return composer_attr_stock;
    }

    public void setComposer_attr_stock(int composer_attr_stock) {
        this.composer_attr_stock = composer_attr_stock;
    }

    public OrderItemBean getItemlistBean() {
        return itemlistBean;
    }

    /**
     * Keeps references to both the goods line and its order, so a row reaches either without a
     * search.
     */
    public void setItemlistBean(OrderItemBean itemlistBean) {
        this.itemlistBean = itemlistBean;
    }

    public OrderListBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(OrderListBean goodBean) {
        this.goodBean = goodBean;
    }
}
