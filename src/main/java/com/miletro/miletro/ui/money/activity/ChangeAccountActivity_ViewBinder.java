/*
 * ButterKnife ViewBinder for ChangeAccountActivity; bind passes the target, finder and source to a
 * new ChangeAccountActivityUnbinder and returns it as the Unbinder.
 */
package com.miletro.miletro.ui.money.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeAccountActivity_ViewBinder implements ViewBinder<ChangeAccountActivity> {
    public ChangeAccountActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ChangeAccountActivity target, Object source) {
        return new ChangeAccountActivityUnbinder<>(target, finder, source);
    }
}
