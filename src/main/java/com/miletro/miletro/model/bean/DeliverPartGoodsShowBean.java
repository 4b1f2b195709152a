/*
 * Holds one shipment group of a split order: its goods items, a goods count, delivery company and
 * code text, and a text showStatus flag. goodsSum is stored on its own and is not computed from
 * items, so callers must keep the two consistent.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单拆分的对应商品
 */
public class DeliverPartGoodsShowBean implements Serializable {

    /**
     * 是否展示这个物流公司
     * noShow:默认不展示
     * show:默认展示
     */
    private String showStatus;

    /**
     * The setter stores the given list reference as is, so later changes to that list show up
     * here.
     */
    private List<DeliverPartGoodsBean.Item> items;

    /**
     * Defaults to 0 when never set, even if items is non-empty.
     */
    private int goodsSum;

    private String delivery_comid;

    private String delivery_code;

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public List<DeliverPartGoodsBean.Item> getItems() {
        return items;
    }

    public void setItems(List<DeliverPartGoodsBean.Item> items) {
        this.items = items;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getDelivery_comid() {
        return delivery_comid;
    }

    public void setDelivery_comid(String delivery_comid) {
        this.delivery_comid = delivery_comid;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }
}
