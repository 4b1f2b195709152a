/*
 * Butter Knife ViewBinder for BaseMvpWebViewActivity that makes a new unbinder per bind call,
 * which binds the views immediately.
 */
package com.miletro.miletro.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseMvpWebViewActivity_ViewBinder implements ViewBinder<BaseMvpWebViewActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseMvpWebViewActivity target, Object source) {
        return new BaseMvpWebViewActivityUnbinder<>(target, finder, source);
    }
}
