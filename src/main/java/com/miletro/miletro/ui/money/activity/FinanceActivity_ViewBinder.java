/*
 * Butter Knife entry point for FinanceActivity: bind builds a FinanceActivityUnbinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceActivity_ViewBinder implements ViewBinder<FinanceActivity> {
    @Override
    public Unbinder bind(Finder finder, FinanceActivity target, Object source) {
        return new FinanceActivityUnbinder<>(target, finder, source);
    }
}
