/*
 * Binds ConfirmMoveActivity. The rl_goods list and the btn_confirm button become target fields,
 * and both btn_confirm and iv_back get debounced listeners: btn_confirm calls onViewClicked() with
 * no argument and iv_back calls back(). unbind clears the two fields, detaches both listeners and
 * nulls target, so it can run only once.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of ConfirmMoveActivity.
 */
public class ConfirmMoveBinding<T extends ConfirmMoveActivity> implements Unbinder {
    protected T target;

    private View viewBtnConfirm;

    private View viewIvBack;

    public ConfirmMoveBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
        // btn_confirm is found once and used both for the Button field and for the click listener.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped here because this onViewClicked takes no parameter.
                target.onViewClicked();
            }
        });
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlGoods = null;
        target.btnConfirm = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
