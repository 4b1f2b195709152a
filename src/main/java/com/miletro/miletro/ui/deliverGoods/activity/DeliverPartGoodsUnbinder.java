/*
 * Binds the goods RecyclerView of DeliverPartGoodsActivity and routes back-button clicks to its
 * back method; unbind reverses both and may run only once.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class DeliverPartGoodsUnbinder<T extends DeliverPartGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View ivBackView;

  public DeliverPartGoodsUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    target.rvDeliverGoods = finder.findRequiredViewAsType(source, R.id.rv_deliver_goods, "field 'rvDeliverGoods'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back is called without the clicked view.
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDeliverGoods = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last makes any later unbind hit the guard.
    this.target = null;
  }
}
