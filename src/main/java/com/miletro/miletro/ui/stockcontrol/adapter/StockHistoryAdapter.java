/*
 * Fills a stock-move history row from a StockHistoryBean, with null text fields shown as empty
 * strings.
 */
package com.miletro.miletro.ui.stockcontrol.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.StockHistoryBean;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 移库记录的行：接收方、商品、数量、时间.
 */
public class StockHistoryAdapter extends CommonRefreshAdapter<StockHistoryBean> {

    /**
     * The layout comes from the caller, so it must contain tv_name, tv_goods_title, tv_goods_num
     * and tv_time.
     */
    public StockHistoryAdapter(int layoutResId, List<StockHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockHistoryBean item) {
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getItem_title()));
        // The stock is concatenated directly, so a stock of 12 shows as "x12".
        helper.setText(R.id.tv_goods_num, "x" + item.getStock());
        helper.setText(R.id.tv_time, StringUtils.nullToEmpty(item.getCreate_time()));
    }
}
