/*
 * Refresh fragment with lazy loading switched on, so data loads once, when first visible.
 */
package com.miletro.miletro.base.fragment;

import com.miletro.miletro.base.mvp.Presenter;

public abstract class LazyLoadRefreshFragment<T extends Presenter> extends BaseRefreshFragment<T> {

    public LazyLoadRefreshFragment() {
        lazyLoadEnabled = true;
    }
}
