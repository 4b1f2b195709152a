/*
 * Declares the callback that fills the goods selection with the exchangeable stock list.
 */
package com.miletro.miletro.ui.money.contract.stock;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ExChangeStockBean;

import java.util.List;

/**
 * 余额兑换库存: 选择商品 (ExchangeStockActivity).
 */
public interface ExchangeStockView extends MvpView {

    /**
     * Receives the stock beans directly as a list, with no paging wrapper.
     */
    void showStockList(List<ExChangeStockBean> stockBeans);
}
