/*
 * Binds the exchange detail activity's scroll view, goods list, floating bottom and total-price
 * areas, price and balance texts and confirm button into its fields. The confirm button runs
 * postExchangeOrder and the title back text runs back. Both go through debouncing listeners, which
 * drop a click that arrives before the previous one has been re-enabled.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class ExchangeStockDetailActivityUnbinder<T extends ExchangeStockDetailActivity> implements Unbinder {

    protected T target;
    private View viewBtnConfirm;
    private View viewTvTitleBack;

    public ExchangeStockDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Two price and balance pairs are bound: show_totalprice and show_available_balance here,
        // and totalprice and available_balance further down, each going to its own field.
        target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
        target.mFloatBottomArea = finder.findRequiredViewAsType(source, R.id.float_bottom_area, "field 'mFloatBottomArea'", LinearLayout.class);
        target.mFloatTotalPriceArea = finder.findRequiredViewAsType(source, R.id.float_total_price_area, "field 'mFloatTotalPriceArea'", LinearLayout.class);
        target.mShowTotalPrice = finder.findRequiredViewAsType(source, R.id.show_totalprice, "field 'mShowTotalPrice'", TextView.class);
        target.mShowAvailableBalance = finder.findRequiredViewAsType(source, R.id.show_available_balance, "field 'mShowAvailableBalance'", TextView.class);
        // postExchangeOrder takes no argument, so the clicked view p0 is not passed on.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'postExchangeOrder'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.postExchangeOrder();
            }
        });
        // The lookups for mAllView and the second price and balance pair come after the confirm
        // button's lookup, so a missing confirm id stops binding before any of them is set.
        target.mAllView = finder.findRequiredViewAsType(source, R.id.ll_all_view, "field 'mAllView'", LinearLayout.class);
        target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.totalprice, "field 'mTotalPrice'", TextView.class);
        target.mAvailableBalance = finder.findRequiredViewAsType(source, R.id.available_balance, "field 'mAvailableBalance'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_title_back, "method 'back'");
        viewTvTitleBack = view;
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
        // Rejects a second unbind, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNestedScrollView = null;
        target.rlGoods = null;
        target.mFloatBottomArea = null;
        target.mFloatTotalPriceArea = null;
        target.mShowTotalPrice = null;
        target.mShowAvailableBalance = null;
        target.btnConfirm = null;
        target.mAllView = null;
        target.mTotalPrice = null;
        target.mAvailableBalance = null;

        // The confirm button still holds a listener that calls into the activity, so it is
        // detached here along with the title back view.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewTvTitleBack.setOnClickListener(null);
        viewTvTitleBack = null;

        this.target = null;
    }
}
