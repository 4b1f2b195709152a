/*
 * Binds the code input of InputDeliverGoodsCodeActivity and sends clicks on three views to its
 * onViewClick. The views that got listeners are kept so unbind can detach them. unbind then nulls
 * the input field and clears target, and may run only once.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class InputDeliverGoodsCodeBinder<T extends InputDeliverGoodsCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View llChangeScanCodeView;

  private View tvConfirmView;

  private View ivBackView;

  /**
   * onViewClick's ids are the three its body tests.
   */
  public InputDeliverGoodsCodeBinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // The input is the only field; the other views are used just as click sources.
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_change_scan_code, "method 'onViewClick'");
    llChangeScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, which is how onViewClick decides what to do.
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCode = null;

    // Each listener is detached before its reference is dropped.
    llChangeScanCodeView.setOnClickListener(null);
    llChangeScanCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last makes any later unbind hit the guard.
    this.target = null;
  }
}
