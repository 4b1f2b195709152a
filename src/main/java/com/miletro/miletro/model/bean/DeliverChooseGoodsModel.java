package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * A goods row with the quantity chosen for it, in the goods list or in the cart.
 */
public class DeliverChooseGoodsModel implements Serializable {
    private DeliverChooseGoodsBean goodsBean;

    /**
     * 选择的数量.
     */
    private int num;

    /**
     * Index of the goods in the full (unfiltered) goods list; cart entries of one goods share it.
     */
    private int position;

    public DeliverChooseGoodsModel() {
    }

    public DeliverChooseGoodsModel(DeliverChooseGoodsBean goodsBean, int num) {
        this.goodsBean = goodsBean;
        this.num = num;
    }

    public DeliverChooseGoodsModel(DeliverChooseGoodsBean goodsBean, int num, int position) {
        this.goodsBean = goodsBean;
        this.num = num;
        this.position = position;
    }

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
}
