/*
 * Connects a BindThirdActivity to its layout. The constructor looks up the toolbar and the check
 * box in the source, stores them on the target, and sends debounced clicks on the check box to
 * onViewClicked. unbind undoes each of these steps and may run only once.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class BindThirdActivityUnbinder<T extends BindThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own check box field has been
   * set to null.
   */
  private View cbWxCheckView;

  public BindThirdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    View view = finder.findRequiredView(source, R.id.cb_wx_check, "field 'cbWxCheck' and method 'onViewClicked'");
    target.cbWxCheck = finder.castView(view, R.id.cb_wx_check, "field 'cbWxCheck'", CheckBox.class);
    cbWxCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.cbWxCheck = null;

    cbWxCheckView.setOnClickListener(null);
    cbWxCheckView = null;

    this.target = null;
  }
}
