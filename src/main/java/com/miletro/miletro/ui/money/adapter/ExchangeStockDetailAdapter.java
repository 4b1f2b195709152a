/*
 * Binds each chosen goods row to the fixed item_exchange_stock_detail layout for the confirmation
 * page, showing title, unit price and count with no click handling.
 */
package com.miletro.miletro.ui.money.adapter;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 余额兑换库存确认页: the chosen goods with unit price and count (read only).
 */
public class ExchangeStockDetailAdapter extends BaseQuickAdapter<SelectExchangeStockModel, BaseViewHolder> {

    public ExchangeStockDetailAdapter(ArrayList<SelectExchangeStockModel> data) {
        super(R.layout.item_exchange_stock_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectExchangeStockModel item) {
        // The count gets an x prefix, so a count of 3 reads "x3". The price gets ￥ in front of
        // getMy_price() as the bean returns it.
        helper.setText(R.id.tv_goods_name, item.getExChangeStockBean().getItem_title())
                .setText(R.id.tv_goods_price, "￥" + item.getExChangeStockBean().getMy_price())
                .setText(R.id.tv_goods_num, "x" + item.getNum());
    }
}
