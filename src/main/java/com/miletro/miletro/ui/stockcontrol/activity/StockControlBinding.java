/*
 * Binds StockControlActivity. Four views are stored on the target, and btn_confirm, which has no
 * target field, gets a debounced click that calls onViewClicked(). unbind nulls the four fields,
 * detaches that one listener, then nulls target so a repeat call throws.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of StockControlActivity.
 */
public class StockControlBinding<T extends StockControlActivity> implements Unbinder {
    protected T target;

    /**
     * The only view the binder keeps itself, held so unbind can remove its click listener.
     */
    private View viewBtnConfirm;

    public StockControlBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.viewCircle = finder.findRequiredViewAsType(source, R.id.view_circle, "field 'viewCircle'", View.class);
        target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
        // Looked up only for its click, so findRequiredView is enough and no cast is done.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.tvHistory = null;
        target.viewCircle = null;
        target.rlGoods = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        // Cleared last; a null target marks this binder as unbound.
        this.target = null;
    }
}
