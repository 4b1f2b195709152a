/*
 * Binds the stock exchange activity's bottom bar, cart icon, price and balance texts, goods list,
 * search views and confirm button into its fields. The keyword field carries two hooks from a
 * single lookup. One is an editor-action listener whose boolean result comes straight from
 * searchByKeyword, and the other is a text watcher that forwards afterTextChanged. The confirm
 * button calls onViewClicked and the cancel text calls back. Unbind nulls the fields and removes
 * every listener, and it can succeed only once.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

public class ExchangeStockActivityUnbinder<T extends ExchangeStockActivity> implements Unbinder {

    protected T target;
    private View viewBtnConfirm;
    private View viewEtKeyword;
    /**
     * The watcher is kept so unbind can remove exactly this instance from the keyword field.
     */
    private TextWatcher viewEtKeywordTextWatcher;
    private View viewTvCancel;

    public ExchangeStockActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.llBottomArea = finder.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'llBottomArea'", LinearLayout.class);
        target.ivShoppingCar = finder.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
        target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
        // This one view supplies the field and both listeners, so its description names all three.
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword', method 'searchByKeyword', and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        viewEtKeyword = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Returning searchByKeyword's result lets the activity decide whether the editor
                // action is consumed; false leaves the text view's default handling in place.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        viewEtKeywordTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(viewEtKeywordTextWatcher);
        // The views from here on are only looked up by type, with no listener attached.
        target.mAvailableBalance = finder.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mAvailableBalance'", TextView.class);
        target.mAllArea = finder.findRequiredViewAsType(source, R.id.rl_all_area, "field 'mAllArea'", RelativeLayout.class);
        // mSearchCancel only gets a field, while the click that calls back is bound to the
        // separate tv_cancel id below.
        target.mSearchCancel = finder.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mSearchCancel'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'back'");
        viewTvCancel = view;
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
        // A null target means the bindings were already cleared, so the call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBottomArea = null;
        target.ivShoppingCar = null;
        target.mTotalPrice = null;
        target.btnConfirm = null;
        target.rlGoods = null;
        target.etKeyword = null;
        target.mAvailableBalance = null;
        target.mAllArea = null;
        target.mSearchCancel = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        ((TextView) viewEtKeyword).setOnEditorActionListener(null);
        ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
        // A text view holds a single editor-action listener, which is cleared by setting null, but
        // a list of watchers, from which this exact instance had to be removed; only after both
        // lines above is the reference dropped.
        viewEtKeywordTextWatcher = null;
        viewEtKeyword = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        this.target = null;
    }
}
