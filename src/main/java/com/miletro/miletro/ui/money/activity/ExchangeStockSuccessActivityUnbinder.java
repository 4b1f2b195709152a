/*
 * Wires the click targets of ExchangeStockSuccessActivity. The constructor finds three views in
 * source by numeric id and gives each one a DebouncingOnClickListener: two call backHome with the
 * clicked view, and one calls toCheckStock. unbind only drops the target reference and leaves the
 * listeners on the views. A second unbind throws.
 */
package com.miletro.miletro.ui.money.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ExchangeStockSuccessActivityUnbinder<T extends ExchangeStockSuccessActivity> implements Unbinder {
  private T target;

  protected ExchangeStockSuccessActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the string names the binding in that
    // error.
    view = finder.findRequiredView(source, 2131296618, "method 'backHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296563, "method 'toCheckStock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCheckStock();
      }
    });
    view = finder.findRequiredView(source, 2131296668, "method 'backHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
