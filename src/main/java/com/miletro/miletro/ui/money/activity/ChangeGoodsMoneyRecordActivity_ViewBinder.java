/*
 * ButterKnife ViewBinder for ChangeGoodsMoneyRecordActivity; bind returns a new
 * ChangeGoodsMoneyRecordActivityUnbinder built from the given target, finder and source.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeGoodsMoneyRecordActivity_ViewBinder implements ViewBinder<ChangeGoodsMoneyRecordActivity> {
    public ChangeGoodsMoneyRecordActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ChangeGoodsMoneyRecordActivity target, Object source) {
        return new ChangeGoodsMoneyRecordActivityUnbinder<>(target, finder, source);
    }
}
