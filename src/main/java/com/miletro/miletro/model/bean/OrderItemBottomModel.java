/*
 * Holds the footer of one order row: its state, its total piece count and the order it belongs to.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 订单行的底部: 状态, 商品总件数.
 */
public class OrderItemBottomModel implements Serializable {
    private int orderState;
    private int sumStock;
    private OrderListBean goodBean;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getSumStock() {
        return sumStock;
    }

    /**
     * Stored as set; nothing recomputes it from goodBean's goods lines, so lines of 2 and 3 pieces
     * need 5 set here.
     */
    public void setSumStock(int sumStock) {
        this.sumStock = sumStock;
    }

    public OrderListBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(OrderListBean goodBean) {
        this.goodBean = goodBean;
    }
}
