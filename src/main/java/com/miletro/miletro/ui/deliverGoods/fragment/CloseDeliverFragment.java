package com.miletro.miletro.ui.deliverGoods.fragment;

/**
 * Tab of DeliverGoodsActivity. 已关闭: cancelled or closed orders.
 */
public class CloseDeliverFragment extends DeliverListFragment {

    @Override
    protected String getStatus() {
        return "4";
    }
}
