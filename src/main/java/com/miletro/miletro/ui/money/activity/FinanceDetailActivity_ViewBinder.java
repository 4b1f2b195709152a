/*
 * Butter Knife binder for FinanceDetailActivity: bind passes the target, finder and source to a
 * new ActivityUnbinder and returns it.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceDetailActivity_ViewBinder implements ViewBinder<FinanceDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, FinanceDetailActivity target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }
}
