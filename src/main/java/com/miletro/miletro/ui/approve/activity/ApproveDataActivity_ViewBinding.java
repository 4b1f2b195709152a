/*
 * Connects ApproveDataActivity's fields for the toolbar, the two document sides and their labels,
 * and wires three clickable views, then undoes both. Both side containers and btn_submit get
 * debouncing listeners that call target.onViewClicked with the tapped view. unbind nulls the nine
 * fields, detaches the three listeners and drops the target. A second unbind throws.
 */
package com.miletro.miletro.ui.approve.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the two document sides and their labels; both sides and btn_submit go to onViewClicked.
 */
public class ApproveDataActivity_ViewBinding<T extends ApproveDataActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and a second unbind is refused on that
   * basis.
   */
  protected T target;

  /**
   * The same object as target.rlIdentity, kept so its listener can still be removed after that
   * field is cleared.
   */
  private View viewRlIdentity;

  /**
   * The same object as target.rlIdentityBack, kept for the same reason.
   */
  private View viewRlIdentityBack;

  /**
   * btn_submit has no field on the activity, so this is the only reference that unbind can use.
   */
  private View viewBtnSubmit;

  public ApproveDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This screen uses the layout id toolbar. Each lookup is required, so a missing id fails
    // during construction.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.ivIdentity = finder.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", ImageView.class);
    target.ivIdentityAdd = finder.findRequiredViewAsType(source, R.id.iv_identity_add, "field 'ivIdentityAdd'", ImageView.class);
    target.ivIdentityBack = finder.findRequiredViewAsType(source, R.id.iv_identity_back, "field 'ivIdentityBack'", ImageView.class);
    target.ivIdentityBackAdd = finder.findRequiredViewAsType(source, R.id.iv_identity_back_add, "field 'ivIdentityBackAdd'", ImageView.class);
    target.tvCertificateType = finder.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tvCertificateType'", TextView.class);
    target.tvCertificateBackType = finder.findRequiredViewAsType(source, R.id.tv_certificate_back_type, "field 'tvCertificateBackType'", TextView.class);
    // One view lookup feeds both the typed field and the listener.
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rlIdentity' and method 'onViewClicked'");
    target.rlIdentity = finder.castView(view, R.id.rl_identity, "field 'rlIdentity'", RelativeLayout.class);
    viewRlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners route to one method, which must tell the views apart by the view it
        // is passed.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_identity_back, "field 'rlIdentityBack' and method 'onViewClicked'");
    target.rlIdentityBack = finder.castView(view, R.id.rl_identity_back, "field 'rlIdentityBack'", RelativeLayout.class);
    viewRlIdentityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is only clicked, never stored on the activity.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    // This throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.ivIdentity = null;
    target.ivIdentityAdd = null;
    target.ivIdentityBack = null;
    target.ivIdentityBackAdd = null;
    target.tvCertificateType = null;
    target.tvCertificateBackType = null;
    target.rlIdentity = null;
    target.rlIdentityBack = null;

    // The listeners capture target, so they are removed before the references are dropped.
    viewRlIdentity.setOnClickListener(null);
    viewRlIdentity = null;
    viewRlIdentityBack.setOnClickListener(null);
    viewRlIdentityBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // Cleared last, so that any later unbind hits the guard.
    this.target = null;
  }
}
