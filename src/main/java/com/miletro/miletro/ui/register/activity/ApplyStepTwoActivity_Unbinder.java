/*
 * Connects ApplyStepTwoActivity to its layout and releases it again. The constructor looks up the
 * upline phone field and the toolbar, stores them on the target, and routes clicks on
 * btn_phone_next to onViewClicked. unbind clears those references and the listener, and it can run
 * only once.
 */
package com.miletro.miletro.ui.register.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

/**
 * Binds the upline phone field; btn_phone_next goes to onViewClicked.
 */
public class ApplyStepTwoActivity_Unbinder<T extends ApplyStepTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewBtnPhoneNext;

  public ApplyStepTwoActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etUpLevelPhone = finder.findRequiredViewAsType(source, R.id.etUpLevelPhone, "field 'etUpLevelPhone'", ClearEditText.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.btn_phone_next, "method 'onViewClicked'");
    viewBtnPhoneNext = view;
    // The debouncing listener collapses rapid repeat taps on the next button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUpLevelPhone = null;
    target.toolBar = null;

    viewBtnPhoneNext.setOnClickListener(null);
    viewBtnPhoneNext = null;

    this.target = null;
  }
}
