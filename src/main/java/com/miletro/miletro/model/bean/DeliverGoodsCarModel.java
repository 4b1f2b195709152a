package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * One change to the delivery cart: a goods (with its chosen specs), a quantity and where the
 * goods sits in the full list.
 */
public class DeliverGoodsCarModel implements Serializable {
    private DeliverChooseGoodsBean goodsBean;

    private int num;

    /**
     * Index of the goods in the full goods list.
     */
    private int position;

    /**
     * How the change was made: 1 by the add button, 2 by the remove button, 0 by a typed
     * number.
     */
    private int state;

    public DeliverChooseGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(DeliverChooseGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }
}
