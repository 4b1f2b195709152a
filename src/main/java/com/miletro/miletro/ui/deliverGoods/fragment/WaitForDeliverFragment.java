package com.miletro.miletro.ui.deliverGoods.fragment;

/**
 * Tab of DeliverGoodsActivity. 待发货: orders waiting for delivery (states 1, 9 and 10).
 */
public class WaitForDeliverFragment extends DeliverListFragment {

    @Override
    protected String getStatus() {
        return "1";
    }
}
