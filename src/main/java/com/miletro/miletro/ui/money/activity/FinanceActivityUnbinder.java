/*
 * Binds the finance activity's four action areas, money texts, tab layout, view pager and content
 * layouts into its fields. Six views get debounced click listeners, and each calls its own
 * no-argument handler on the activity. The four area layouts act as both field and click source
 * from one lookup, while the back and detail views are kept only privately for their listeners.
 * Unbind nulls twelve fields and clears six listeners, and it can succeed only once.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.MaterialTabLayout;

public class FinanceActivityUnbinder<T extends FinanceActivity> implements Unbinder {

    protected T target;
    /**
     * The private names follow the layout ids, not the activity's field names, so viewMtakearea
     * holds the view the activity knows as mWithdrawArea.
     */
    private View viewMexchangearea;
    private View viewMtransferarea;
    private View viewMtakearea;
    private View viewMrechargearea;
    private View viewBack;
    private View viewLlDetail;

    public FinanceActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Here findRequiredView fails on a missing id, and castView fails on a view that is not a
        // LinearLayout. Both report the quoted description.
        view = finder.findRequiredView(source, R.id.mExchangeArea, "field 'mExchangeArea' and method 'exchangeHandle'");
        target.mExchangeArea = finder.castView(view, R.id.mExchangeArea, "field 'mExchangeArea'", LinearLayout.class);
        viewMexchangearea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchangeHandle();
            }
        });
        view = finder.findRequiredView(source, R.id.mTransferArea, "field 'mTransferArea' and method 'transferHandle'");
        target.mTransferArea = finder.castView(view, R.id.mTransferArea, "field 'mTransferArea'", LinearLayout.class);
        viewMtransferarea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transferHandle();
            }
        });
        // The id mTakeArea fills the field mWithdrawArea. The description string names the field,
        // so an error mentions mWithdrawArea even though the lookup uses mTakeArea.
        view = finder.findRequiredView(source, R.id.mTakeArea, "field 'mWithdrawArea' and method 'withdrawHandle'");
        target.mWithdrawArea = finder.castView(view, R.id.mTakeArea, "field 'mWithdrawArea'", LinearLayout.class);
        viewMtakearea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawHandle();
            }
        });
        view = finder.findRequiredView(source, R.id.mRechargeArea, "field 'mRechargeArea' and method 'rechargeHandle'");
        target.mRechargeArea = finder.castView(view, R.id.mRechargeArea, "field 'mRechargeArea'", LinearLayout.class);
        viewMrechargearea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rechargeHandle();
            }
        });
        // From here the money texts, tab layout, pager and content layouts are looked up by type
        // only, and none of them gets a listener.
        target.mCanTakeMoney = finder.findRequiredViewAsType(source, R.id.mCanTakeMoney, "field 'mCanTakeMoney'", TextView.class);
        target.tvCashMoney = finder.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
        target.tvAccountMoney = finder.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
        // The finder checks for MaterialTabLayout, so the view with id tl_tab_layout must be that
        // widget or a subclass of it.
        target.tlTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", MaterialTabLayout.class);
        target.vpViewPager = finder.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
        target.llCashContent = finder.findRequiredViewAsType(source, R.id.ll_cash_content, "field 'llCashContent'", LinearLayout.class);
        target.llAccountDeposit = finder.findRequiredViewAsType(source, R.id.ll_account_deposit, "field 'llAccountDeposit'", LinearLayout.class);
        target.llCash = finder.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
        // The back view calls backHancle, a different handler from the back method used by the
        // other activities.
        view = finder.findRequiredView(source, R.id.back, "method 'backHancle'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backHancle();
            }
        });
        // The detail view has no matching activity field and exists here only as a click source
        // for detailHandle.
        view = finder.findRequiredView(source, R.id.ll_detail, "method 'detailHandle'");
        viewLlDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailHandle();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mExchangeArea = null;
        target.mTransferArea = null;
        target.mWithdrawArea = null;
        target.mRechargeArea = null;
        target.mCanTakeMoney = null;
        target.tvCashMoney = null;
        target.tvAccountMoney = null;
        target.tlTabLayout = null;
        target.vpViewPager = null;
        target.llCashContent = null;
        target.llAccountDeposit = null;
        target.llCash = null;

        // Each private view is detached and then nulled. These calls assume the constructor
        // finished, because otherwise a later view field would still be null.
        viewMexchangearea.setOnClickListener(null);
        viewMexchangearea = null;
        viewMtransferarea.setOnClickListener(null);
        viewMtransferarea = null;
        viewMtakearea.setOnClickListener(null);
        viewMtakearea = null;
        viewMrechargearea.setOnClickListener(null);
        viewMrechargearea = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLlDetail.setOnClickListener(null);
        viewLlDetail = null;

        // Clearing target last both releases the activity and makes the guard at the top reject
        // any repeat.
        this.target = null;
    }
}
