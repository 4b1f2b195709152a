/*
 * Connects the payment activity's fields and handlers to its layout. Two clickable texts and a
 * button share onViewClicked, the back icon calls back, and edits in the amount field reach the
 * activity's afterTextChanged. Lookups run in the order written, and a missing id or wrong view
 * type makes the finder throw before any later view is bound. Each view that gets a listener is
 * also kept in a private field, so unbind can remove that exact listener and the views stop
 * holding the activity.
 */
package com.miletro.miletro.ui.money.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

public class ChangePaymentGoodsActivityUnbinder<T extends ChangePaymentGoodsActivity> implements Unbinder {

    protected T target;
    /**
     * These private copies are needed because unbind nulls the activity's own fields first and
     * then still has to reach the views to detach listeners.
     */
    private View viewTvChangeGoodsMoneyRecord;
    private View viewEtMoney;
    /**
     * The watcher instance is kept because removeTextChangedListener matches by reference, and a
     * new watcher would not remove this one.
     */
    private TextWatcher viewEtMoneyTextWatcher;
    private View viewTvDepositAll;
    private View viewBtnTopUp;
    private View viewIvHeaderBack;

    public ChangePaymentGoodsActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The raw view from findRequiredView gets the click listener, while castView puts the
        // typed view into the activity's field. A view of another class makes castView throw, and
        // the message includes the field description.
        view = finder.findRequiredView(source, R.id.tv_change_goods_money_record, "field 'tvChangeGoodsMoneyRecord' and method 'onViewClicked'");
        target.tvChangeGoodsMoneyRecord = finder.castView(view, R.id.tv_change_goods_money_record, "field 'tvChangeGoodsMoneyRecord'", TextView.class);
        viewTvChangeGoodsMoneyRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'afterTextChanged'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        viewEtMoney = view;
        // Only afterTextChanged is forwarded and the other two callbacks stay empty, so the
        // activity is told once per edit, after the text has changed.
        viewEtMoneyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(viewEtMoneyTextWatcher);
        view = finder.findRequiredView(source, R.id.tv_deposit_all, "field 'tvDepositAll' and method 'onViewClicked'");
        target.tvDepositAll = finder.castView(view, R.id.tv_deposit_all, "field 'tvDepositAll'", TextView.class);
        viewTvDepositAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_top_up, "field 'btnTopUp' and method 'onViewClicked'");
        target.btnTopUp = finder.castView(view, R.id.btn_top_up, "field 'btnTopUp'", Button.class);
        viewBtnTopUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance text is looked up by type only and gets no listener, so unbind only has to
        // clear the field.
        target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_header_back, "method 'back'");
        viewIvHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvChangeGoodsMoneyRecord = null;
        target.etMoney = null;
        target.tvDepositAll = null;
        target.btnTopUp = null;
        target.tvBalance = null;

        viewTvChangeGoodsMoneyRecord.setOnClickListener(null);
        viewTvChangeGoodsMoneyRecord = null;
        ((TextView) viewEtMoney).removeTextChangedListener(viewEtMoneyTextWatcher);
        // This reference is dropped only after the watcher was removed on the line above, because
        // removal needs the same instance.
        viewEtMoneyTextWatcher = null;
        viewEtMoney = null;
        viewTvDepositAll.setOnClickListener(null);
        viewTvDepositAll = null;
        viewBtnTopUp.setOnClickListener(null);
        viewBtnTopUp = null;
        viewIvHeaderBack.setOnClickListener(null);
        viewIvHeaderBack = null;

        this.target = null;
    }
}
