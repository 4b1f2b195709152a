/*
 * Binds the views of DeliverChooseGoodsActivity's layout to its fields and connects listeners to
 * its handler methods. The constructor does all the binding at once. It keeps the views that got
 * listeners so unbind can detach them later. unbind then nulls every field, removes each listener
 * and clears target. It may run only once; a second call throws.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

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

public class DeliverChooseGoodsActivity_Unbinder<T extends DeliverChooseGoodsActivity> implements Unbinder {
  /**
   * Becomes null in unbind; a null target means the bindings are already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set here. These references are separate from
   * the activity's own fields, which are nulled on their own.
   */
  private View btnConfirmView;

  private View tvScanDeliverGoodsView;

  private View ivBackView;

  private View btnNetReloadView;

  private View etKeywordView;

  /**
   * Held so unbind can pass the very same instance to removeTextChangedListener; an equal but new
   * watcher would not be removed.
   */
  private TextWatcher textWatcher;

  /**
   * The back and reload clicks bind iv_back and btn_net_reload. The keyword box gets the editor action and the text-changed call (the default callback, onTextChanged, cast to Editable).
   */
  public DeliverChooseGoodsActivity_Unbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given type. The quoted string names
    // the field in the error raised when the view is missing or has another type.
    target.ivShoppingCar = finder.findRequiredViewAsType(source, R.id.ivShoppingCar, "field 'ivShoppingCar'", ImageView.class);
    // btn_confirm is bound here as a field and looked up again below as a click source, so both
    // references point to one view.
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvGoodsText = finder.findRequiredViewAsType(source, R.id.tvGoodsText, "field 'tvGoodsText'", TextView.class);
    target.tvGoodsSum = finder.findRequiredViewAsType(source, R.id.tvGoodsSum, "field 'tvGoodsSum'", TextView.class);
    target.mTvScanDeliverGoods = finder.findRequiredViewAsType(source, R.id.tv_scan_deliver_goods, "field 'mTvScanDeliverGoods'", TextView.class);
    target.llBottomArea = finder.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'llBottomArea'", LinearLayout.class);
    target.etKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.mSearchCancel = finder.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mSearchCancel'", TextView.class);
    target.mEmptyArea = finder.findRequiredViewAsType(source, R.id.ll_empty_area, "field 'mEmptyArea'", LinearLayout.class);
    target.mAllArea = finder.findRequiredViewAsType(source, R.id.rl_all_area, "field 'mAllArea'", RelativeLayout.class);
    target.mOrderSpecSelect = finder.findRequiredViewAsType(source, R.id.ll_spec_select, "field 'mOrderSpecSelect'", LinearLayout.class);
    target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // The debouncing listener swallows rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_confirm and tv_scan_deliver_goods both land in onViewClicked, which must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan_deliver_goods, "method 'onViewClicked'");
    tvScanDeliverGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_net_reload, "method 'netReload'");
    btnNetReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netReload();
      }
    });
    view = finder.findRequiredView(source, R.id.et_keyword, "method 'searchByKeyword'");
    etKeywordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Whatever searchByKeyword returns goes back to the TextView as "action consumed", which
        // decides whether the default IME handling still runs.
        return target.searchByKeyword(p0, p1, p2);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into an Editable for the target method. Its strings and
        // 0 indexes identify the source and destination parameters for the message given if the
        // cast fails.
        target.afterTextChanged((Editable) finder.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      // Left empty: only onTextChanged forwards to the activity.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind fail loudly instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShoppingCar = null;
    target.btnConfirm = null;
    target.tvGoodsText = null;
    target.tvGoodsSum = null;
    target.mTvScanDeliverGoods = null;
    target.llBottomArea = null;
    target.etKeyword = null;
    target.mSearchCancel = null;
    target.mEmptyArea = null;
    target.mAllArea = null;
    target.mOrderSpecSelect = null;
    target.rlGoods = null;

    // Each listener is detached before its view reference is dropped; once the field is null there
    // is no way left to reach that view and remove its listener.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvScanDeliverGoodsView.setOnClickListener(null);
    tvScanDeliverGoodsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNetReloadView.setOnClickListener(null);
    btnNetReloadView = null;
    ((TextView) etKeywordView).setOnEditorActionListener(null);
    ((TextView) etKeywordView).removeTextChangedListener(textWatcher);
    // The watcher was removed from the keyword box just above, so nulling it here leaves no path
    // from the view back to the activity.
    textWatcher = null;
    etKeywordView = null;

    // Clearing target last means any later unbind call hits the guard.
    this.target = null;
  }
}
