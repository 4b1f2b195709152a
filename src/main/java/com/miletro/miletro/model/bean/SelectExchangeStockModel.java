/*
 * Pairs one exchangeable stock item with the count chosen for it, and is Serializable so a list of
 * these pairs can be passed whole between screens.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 换货时选中的商品和件数, passed in a Serializable list extra ("goods").
 */
public class SelectExchangeStockModel implements Serializable {
    private ExChangeStockBean exChangeStockBean;
    /**
     * 选中的件数
     */
    private int num;

    public SelectExchangeStockModel(ExChangeStockBean exChangeStockBean, int num) {
        this.exChangeStockBean = exChangeStockBean;
        this.num = num;
    }

    public ExChangeStockBean getExChangeStockBean() {
        return exChangeStockBean;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only the count can change after construction; the item stays the one given to the
     * constructor.
     */
    public void setNum(int num) {
        this.num = num;
    }
}
