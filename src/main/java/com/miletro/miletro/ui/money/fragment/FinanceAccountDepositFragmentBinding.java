/*
 * Connects FinanceAccountDepositFragment to its layout: the constructor looks up every view the
 * fragment's fields need, failing if one is missing, and routes clicks on the two filter headers
 * to typeChangeHandle and on the reload button to netReload. unbind undoes this by clearing the
 * fragment's view fields and the click listeners, and may be called only once.
 */
package com.miletro.miletro.ui.money.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class FinanceAccountDepositFragmentBinding<T extends FinanceAccountDepositFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View orderTypeView;

  private View dealTypeView;

  private View reloadView;

  public FinanceAccountDepositFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found in source, so a layout missing one of
    // these views fails at bind time.
    target.mRlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'mRlCommon'", RecyclerView.class);
    target.mEasyRl = finder.findRequiredViewAsType(source, R.id.easy_rl, "field 'mEasyRl'", EasyRefreshLayout.class);
    target.mNoNetWorkArea = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'mNoNetWorkArea'", LinearLayout.class);
    target.llSelectType = finder.findRequiredViewAsType(source, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_order_type, "field 'llOrderType' and method 'typeChangeHandle'");
    target.llOrderType = finder.castView(view, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    orderTypeView = view;
    // DebouncingOnClickListener collapses clicks arriving in quick succession into one call, so a
    // double tap opens a popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeChangeHandle(v);
      }
    });
    target.tvOrderType = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_deal_type, "field 'llDealType' and method 'typeChangeHandle'");
    target.llDealType = finder.castView(view, R.id.ll_deal_type, "field 'llDealType'", LinearLayout.class);
    dealTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeChangeHandle(v);
      }
    });
    target.tvDealType = finder.findRequiredViewAsType(source, R.id.tv_deal_type, "field 'tvDealType'", TextView.class);
    // The reload button has no field; only its listener is bound.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'netReload'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netReload();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlCommon = null;
    target.mEasyRl = null;
    target.mNoNetWorkArea = null;
    target.llSelectType = null;
    target.llOrderType = null;
    target.tvOrderType = null;
    target.llDealType = null;
    target.tvDealType = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;

    dealTypeView.setOnClickListener(null);
    dealTypeView = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
