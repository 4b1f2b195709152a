/*
 * Binds the top-up activity's amount field, limit text, top-up button, payment-method areas,
 * check-box images and scrolling container into its fields. Edits in the amount field are
 * forwarded to afterTextChanged, the top-up button calls a no-argument onViewClicked, and the back
 * view calls back. Only these three views keep private references, because they are the only ones
 * given listeners. Unbind clears nine fields and removes the three listeners, once.
 */
package com.miletro.miletro.ui.money.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

public class TopUpActivity_ViewBinding<T extends TopUpActivity> implements Unbinder {

    protected T target;
    private View viewEtMoney;
    /**
     * The watcher is stored because it can only be removed later by passing this same instance.
     */
    private TextWatcher viewEtMoneyTextWatcher;
    private View viewBtnTopUp;
    private View viewBack;

    public TopUpActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup gives both the typed etMoney field and the view that receives the watcher.
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'afterTextChanged'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        viewEtMoney = view;
        // Only afterTextChanged does anything here, so the activity gets one call per edit, after
        // the text has changed.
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
        target.tvLimitTopUp = finder.findRequiredViewAsType(source, R.id.tv_limit_top_up, "field 'tvLimitTopUp'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_top_up, "field 'btnTopUp' and method 'onViewClicked'");
        target.btnTopUp = finder.castView(view, R.id.btn_top_up, "field 'btnTopUp'", Button.class);
        viewBtnTopUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This onViewClicked is called with no view argument, unlike the button handlers
                // in the other activities of this package.
                target.onViewClicked();
            }
        });
        target.mPayArea = finder.findRequiredViewAsType(source, R.id.pay_area, "field 'mPayArea'", LinearLayout.class);
        // The payment areas and check-box images are only looked up; this class attaches no click
        // handling to any of them.
        target.mWeChatPayArea = finder.findRequiredViewAsType(source, R.id.wechat_pay_area, "field 'mWeChatPayArea'", LinearLayout.class);
        target.mAliPayArea = finder.findRequiredViewAsType(source, R.id.alipay_area, "field 'mAliPayArea'", LinearLayout.class);
        target.mWeChatCheckBox = finder.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'mWeChatCheckBox'", ImageView.class);
        target.mAliCheckBox = finder.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'mAliCheckBox'", ImageView.class);
        // The finder checks the container against ScrollView, so all_area must be a ScrollView or
        // a subclass of it.
        target.mAllArea = finder.findRequiredViewAsType(source, R.id.all_area, "field 'mAllArea'", ScrollView.class);
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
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
        // Guards against unbinding twice, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etMoney = null;
        target.tvLimitTopUp = null;
        target.btnTopUp = null;
        target.mPayArea = null;
        target.mWeChatPayArea = null;
        target.mAliPayArea = null;
        target.mWeChatCheckBox = null;
        target.mAliCheckBox = null;
        target.mAllArea = null;

        ((TextView) viewEtMoney).removeTextChangedListener(viewEtMoneyTextWatcher);
        // The reference is dropped only after the watcher was taken off the amount field just
        // above.
        viewEtMoneyTextWatcher = null;
        viewEtMoney = null;
        viewBtnTopUp.setOnClickListener(null);
        viewBtnTopUp = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
