/*
 * Connects ApproveNumberDataActivity's name and document-number inputs, the document-type row and
 * its label, and wires two clickable views, then undoes both. ll_certificate_type and btn_next get
 * debouncing listeners that call target.onViewClicked with the tapped view. unbind clears the six
 * fields and both listeners, then drops the target, so it can run only once.
 */
package com.miletro.miletro.ui.approve.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the name, document type and number fields; ll_certificate_type and btn_next go to onViewClicked.
 */
public class ApproveNumberDataActivity_ViewBinding<T extends ApproveNumberDataActivity> implements Unbinder {
  /**
   * The activity being bound. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The same object as target.llCertificateType, kept so unbind can detach its listener after that
   * field is nulled.
   */
  private View viewLlCertificateType;

  /**
   * btn_next is not stored on the activity, so this is its only reference.
   */
  private View viewBtnNext;

  public ApproveNumberDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This layout's toolbar id is tool_bar. Every lookup is required and fails during construction
    // if the id is absent.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etInputName = finder.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    // One lookup serves both the typed field and the click listener.
    view = finder.findRequiredView(source, R.id.ll_certificate_type, "field 'llCertificateType' and method 'onViewClicked'");
    target.llCertificateType = finder.castView(view, R.id.ll_certificate_type, "field 'llCertificateType'", LinearLayout.class);
    viewLlCertificateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertificateType = finder.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tvCertificateType'", TextView.class);
    target.etInputIdentity = finder.findRequiredViewAsType(source, R.id.et_input_identity, "field 'etInputIdentity'", EditText.class);
    // The next button is only clicked, never kept as a field.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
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
    // This guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.llContent = null;
    target.etInputName = null;
    target.llCertificateType = null;
    target.tvCertificateType = null;
    target.etInputIdentity = null;

    // Detaching the listeners stops taps after unbind from calling into the activity they capture.
    viewLlCertificateType.setOnClickListener(null);
    viewLlCertificateType = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    // Nulled last, so that a later unbind throws.
    this.target = null;
  }
}
