/*
 * Binds ChooseMoveGoodsActivity's layout. Ten views become target fields, and btn_confirm and
 * image_back get debounced clicks that call onViewClicked(View) and back(). The et_keyword search
 * box forwards keyboard actions to searchByKeyword and finished edits to afterTextChanged. unbind
 * reverses this in a fixed order: it clears the target's fields, detaches each listener through
 * the saved view references, then nulls target so a second call throws. The saved views and the
 * watcher exist only for that teardown.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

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

/**
 * Binds the views and listeners of ChooseMoveGoodsActivity.
 */
public class ChooseMoveGoodsActivity_ViewBinding<T extends ChooseMoveGoodsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is the already-unbound marker
     * checked in unbind.
     */
    protected T target;

    private View viewBtnConfirm;

    private View viewImageBack;

    private View viewEtKeyword;

    /**
     * The exact watcher instance added to et_keyword, kept so unbind can remove it by identity.
     */
    private TextWatcher viewEtKeywordTextWatcher;

    public ChooseMoveGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
        target.ivShoppingCar = finder.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
        target.tvGoodsText = finder.findRequiredViewAsType(source, R.id.tv_goods_text, "field 'tvGoodsText'", TextView.class);
        target.tvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
        // btn_confirm is needed twice, as the btnConfirm Button field and as a click target, so it
        // is found once and reused; castView fails if the view is not a Button.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'searchByKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        viewEtKeyword = view;
        target.mSerchCancel = finder.findRequiredViewAsType(source, R.id.serch_cancel, "field 'mSerchCancel'", TextView.class);
        target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_sreach, "field 'llSearch'", LinearLayout.class);
        target.llBottomArea = finder.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'llBottomArea'", LinearLayout.class);
        // image_back only gets a click listener; the activity holds no field for it.
        view = finder.findRequiredView(source, R.id.image_back, "method 'back'");
        viewImageBack = view;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewImageBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        ((TextView) viewEtKeyword).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Whatever searchByKeyword returns is passed back: true marks the action as
                // handled, and false lets the TextView run its default action.
                return target.searchByKeyword(p0, p1, p2);
            }
        });
        // Only afterTextChanged does any work, so each edit is reported once, with the full
        // Editable after the change is applied.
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
        ((TextView) viewEtKeyword).addTextChangedListener(viewEtKeywordTextWatcher);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first; the listener teardown that follows still needs
        // the binder's private view references.
        target.rlGoods = null;
        target.ivShoppingCar = null;
        target.tvGoodsText = null;
        target.tvGoodsSum = null;
        target.btnConfirm = null;
        target.rlContent = null;
        target.etKeyword = null;
        target.mSerchCancel = null;
        target.llSearch = null;
        target.llBottomArea = null;

        ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
        viewEtKeywordTextWatcher = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        ((TextView) viewEtKeyword).setOnEditorActionListener(null);
        viewEtKeyword = null;

        this.target = null;
    }
}
