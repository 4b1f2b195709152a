/*
 * ButterKnife ViewBinder for ChangePanmentGoodsSuccessActivity; bind wraps the target, finder and
 * source in a new ChangePanmentGoodsSuccessActivityUnbinder and returns it.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePanmentGoodsSuccessActivity_ViewBinder implements ViewBinder<ChangePanmentGoodsSuccessActivity> {
    public ChangePanmentGoodsSuccessActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ChangePanmentGoodsSuccessActivity target, Object source) {
        return new ChangePanmentGoodsSuccessActivityUnbinder<>(target, finder, source);
    }
}
