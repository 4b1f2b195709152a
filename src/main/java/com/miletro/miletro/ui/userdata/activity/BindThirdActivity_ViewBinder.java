/*
 * Butterknife view binder for BindThirdActivity; it hands binding to a BindThirdActivityUnbinder
 * built from the finder, target and source.
 */
package com.miletro.miletro.ui.userdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindThirdActivity_ViewBinder implements ViewBinder<BindThirdActivity> {
    @Override
    public Unbinder bind(Finder finder, BindThirdActivity target, Object source) {
        return new BindThirdActivityUnbinder<>(target, finder, source);
    }
}
