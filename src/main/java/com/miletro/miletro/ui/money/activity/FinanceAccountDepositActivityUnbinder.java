/*
 * Binds FinanceAccountDepositActivity's views on the UI thread. The constructor assigns the tab
 * layout and the view pager by numeric id, checking the view types, and puts a debounced back
 * click on a third view. unbind clears both view fields and the target. A second call throws.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class FinanceAccountDepositActivityUnbinder<T extends FinanceAccountDepositActivity> implements Unbinder {
  private T target;

  @UiThread
  protected FinanceAccountDepositActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not the given class, so the
    // fields are non-null once the constructor returns.
    target.tlTabLayout = finder.findRequiredViewAsType(source, 2131297025, "field 'tlTabLayout'", TabLayout.class);
    target.vpViewPager = finder.findRequiredViewAsType(source, 2131297146, "field 'vpViewPager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, 2131296467, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds the views after unbinding.
    target.tlTabLayout = null;
    target.vpViewPager = null;
  }
}
