/*
 * Binds each TransferRecordBean to an item_transfer_record row on top of CommonRefreshAdapter.
 */
package com.miletro.miletro.ui.money.adapter;

import com.miletro.miletro.R;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.TransferRecordBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 转账记录列表: one row per transfer (title, time, amount).
 */
public class TransferRecordAdapter extends CommonRefreshAdapter<TransferRecordBean> {

    public TransferRecordAdapter(List<TransferRecordBean> data) {
        super(R.layout.item_transfer_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferRecordBean item) {
        // Title, time and amount are copied straight from the bean as strings. The amount is not
        // parsed or formatted, so its sign and decimals are whatever the bean holds.
        helper.setText(R.id.tv_record_title, item.getTitle())
                .setText(R.id.tv_record_time, item.getCreate_time())
                .setText(R.id.tv_record_money, item.getMoney());
    }
}
