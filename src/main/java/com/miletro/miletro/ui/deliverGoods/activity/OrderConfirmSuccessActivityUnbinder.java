/*
 * Attaches debounced click listeners to the back-home and check-order buttons of an
 * OrderConfirmSuccessActivity, forwarding them to its backHome and toOrderDetail, and removes them
 * again in unbind. No view fields of the target are filled, so unbind only clears the two
 * listeners and the target.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class OrderConfirmSuccessActivityUnbinder<T extends OrderConfirmSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach its listener; btnCheckOrderView is kept for the same reason.
   */
  private View btnBackHomeView;

  private View btnCheckOrderView;

  /**
   * backHome and toOrderDetail bind the two buttons of activity_order_confirm_success.
   */
  public OrderConfirmSuccessActivityUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btnBackHome, "method 'backHome'");
    btnBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCheckOrder, "method 'toOrderDetail'");
    btnCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnBackHomeView.setOnClickListener(null);
    btnBackHomeView = null;
    btnCheckOrderView.setOnClickListener(null);
    btnCheckOrderView = null;

    this.target = null;
  }
}
