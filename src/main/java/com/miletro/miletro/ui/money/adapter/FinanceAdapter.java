/*
 * Binds each FinanceBean to an item_finance row on top of CommonRefreshAdapter.
 */
package com.miletro.miletro.ui.money.adapter;

import com.miletro.miletro.R;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.FinanceBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 财务明细列表: one row per record (title, time, amount).
 */
public class FinanceAdapter extends CommonRefreshAdapter<FinanceBean> {

    public FinanceAdapter(List<FinanceBean> data) {
        super(R.layout.item_finance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean item) {
        // Title, time and amount are set exactly as the bean holds them. No formatting or sign is
        // added, so a value such as "-12.00" appears unchanged.
        helper.setText(R.id.tv_finance_title, item.getTitle())
                .setText(R.id.tv_finance_time, item.getCreate_time())
                .setText(R.id.tv_finance_money, item.getMoney());
    }
}
