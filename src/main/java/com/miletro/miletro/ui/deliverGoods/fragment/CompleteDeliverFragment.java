package com.miletro.miletro.ui.deliverGoods.fragment;

/**
 * Tab of DeliverGoodsActivity. 已完成: delivered orders.
 */
public class CompleteDeliverFragment extends DeliverListFragment {

    @Override
    protected String getStatus() {
        return "2";
    }
}
