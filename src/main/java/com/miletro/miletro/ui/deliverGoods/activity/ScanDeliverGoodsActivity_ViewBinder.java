/*
 * Binds a ScanDeliverGoodsActivity by returning a new ScanDeliverGoodsActivityUnbinder built from
 * the target, the finder and the source object.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanDeliverGoodsActivity_ViewBinder implements ViewBinder<ScanDeliverGoodsActivity> {
    @Override
    public Unbinder bind(Finder finder, ScanDeliverGoodsActivity target, Object source) {
        return new ScanDeliverGoodsActivityUnbinder<>(target, finder, source);
    }
}
