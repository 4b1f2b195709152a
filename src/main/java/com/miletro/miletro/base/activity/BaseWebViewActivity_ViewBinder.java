/*
 * Butter Knife ViewBinder for BaseWebViewActivity that returns a new
 * BaseWebViewActivityViewBinding for each bind, passing on target, finder and source.
 */
package com.miletro.miletro.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseWebViewActivity_ViewBinder implements ViewBinder<BaseWebViewActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseWebViewActivity target, Object source) {
        return new BaseWebViewActivityViewBinding<>(target, finder, source);
    }
}
