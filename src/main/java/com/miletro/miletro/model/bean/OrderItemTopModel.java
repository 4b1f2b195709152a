/*
 * Holds the header of one order row: state, consignee name, delivery type, order time and the
 * owning order, each filled through a setter.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 订单行的顶部: 状态, 收货人, 发货方式, 下单时间.
 */
public class OrderItemTopModel implements Serializable {
    private int orderState;
    private String userName;
    private int sendType;
    private String createTime;
    private OrderListBean goodBean;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrderListBean getGoodBean() {
        return goodBean;
    }

    /**
     * orderState and createTime are separate copies, so changing them does not touch goodBean, nor
     * the reverse.
     */
    public void setGoodBean(OrderListBean goodBean) {
        this.goodBean = goodBean;
    }
}
