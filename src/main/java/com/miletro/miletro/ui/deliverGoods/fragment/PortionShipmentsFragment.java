package com.miletro.miletro.ui.deliverGoods.fragment;

/**
 * Tab of DeliverGoodsActivity. 部分发货: partly delivered orders.
 */
public class PortionShipmentsFragment extends DeliverListFragment {

    @Override
    protected String getStatus() {
        return "3";
    }
}
