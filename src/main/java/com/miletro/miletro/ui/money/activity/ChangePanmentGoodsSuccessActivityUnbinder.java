/*
 * Binds the transfer-amount text view of the payment success activity. Debounced clicks from both
 * the complete-transfer button and the complete text view go into the same onViewClicked method,
 * which receives the clicked view as its argument. Unbind clears the field, detaches both
 * listeners and marks the binder as spent.
 */
package com.miletro.miletro.ui.money.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class ChangePanmentGoodsSuccessActivityUnbinder<T extends ChangePanmentGoodsSuccessActivity> implements Unbinder {

    protected T target;
    private View viewBtnCompleteTransfer;
    private View viewTvComplete;

    public ChangePanmentGoodsSuccessActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvTransferMoney = finder.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_complete_transfer, "method 'onViewClicked'");
        viewBtnCompleteTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused here, and the earlier button is already saved in its
        // own field, so reassigning it loses nothing.
        view = finder.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        viewTvComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard rejects a second unbind, because target was nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTransferMoney = null;

        viewBtnCompleteTransfer.setOnClickListener(null);
        viewBtnCompleteTransfer = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;

        this.target = null;
    }
}
