package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 订单列表/拆单/线下发货列表的一行: showType tells the adapter what data holds.
 */
public class OrderItemModel implements Serializable {
    /**
     * 1 顶部, 2 商品, 3 底部.
     */
    private int showType;
    private Object data;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
