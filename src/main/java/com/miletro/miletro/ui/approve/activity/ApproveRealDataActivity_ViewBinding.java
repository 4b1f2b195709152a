/*
 * Connects ApproveRealDataActivity's eighteen view fields, from the toolbar to btn_reset_auth, to
 * the layout and later clears them. The constructor does only typed, required lookups by id and
 * attaches no listeners, so unbind has only fields to null and no view references of its own to
 * release. Construction fails if the layout lacks any of these ids. unbind may run once, and a
 * second call throws.
 */
package com.miletro.miletro.ui.approve.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the three status panels (passed, pending, rejected); btn_reset_auth gets its listener in code.
 */
public class ApproveRealDataActivity_ViewBinding<T extends ApproveRealDataActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is the only state the
   * guard checks.
   */
  protected T target;

  public ApproveRealDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This layout's toolbar id is tool_bar.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.ivSeal = finder.findRequiredViewAsType(source, R.id.iv_seal, "field 'ivSeal'", ImageView.class);
    target.rlIdNumberBg = finder.findRequiredViewAsType(source, R.id.rl_id_number_bg, "field 'rlIdNumberBg'", RelativeLayout.class);
    target.tvIdNumberStatus = finder.findRequiredViewAsType(source, R.id.tv_id_number_status, "field 'tvIdNumberStatus'", TextView.class);
    target.tvIdNumberDetail = finder.findRequiredViewAsType(source, R.id.tv_id_number_detail, "field 'tvIdNumberDetail'", TextView.class);
    target.tvIdNumberType = finder.findRequiredViewAsType(source, R.id.tv_id_number_type, "field 'tvIdNumberType'", TextView.class);
    target.tvTrueName = finder.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tvTrueName'", TextView.class);
    target.tvIdNumber = finder.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.llAuditBg = finder.findRequiredViewAsType(source, R.id.ll_audit_bg, "field 'llAuditBg'", LinearLayout.class);
    target.tvIdNumberAuthType = finder.findRequiredViewAsType(source, R.id.tv_id_number_auth_type, "field 'tvIdNumberAuthType'", TextView.class);
    target.tvAuthTrueName = finder.findRequiredViewAsType(source, R.id.tv_auth_true_name, "field 'tvAuthTrueName'", TextView.class);
    target.tvIdNumberAuth = finder.findRequiredViewAsType(source, R.id.tv_id_number_auth, "field 'tvIdNumberAuth'", TextView.class);
    // The Failure-suffixed views are separate views with their own ids, not the unsuffixed ones
    // reused.
    target.tvIdNumberTypeFailure = finder.findRequiredViewAsType(source, R.id.tv_id_number_type_failure, "field 'tvIdNumberTypeFailure'", TextView.class);
    target.tvTrueNameFailure = finder.findRequiredViewAsType(source, R.id.tv_true_name_failure, "field 'tvTrueNameFailure'", TextView.class);
    target.tvIdNumberFailure = finder.findRequiredViewAsType(source, R.id.tv_id_number_failure, "field 'tvIdNumberFailure'", TextView.class);
    target.ivSealFailure = finder.findRequiredViewAsType(source, R.id.iv_seal_failure, "field 'ivSealFailure'", ImageView.class);
    target.rlIdNumberBgFailure = finder.findRequiredViewAsType(source, R.id.rl_id_number_bg_failure, "field 'rlIdNumberBgFailure'", RelativeLayout.class);
    // This is found like the other views, with no listener attached, so any click handling must be
    // set up elsewhere.
    target.btnResetAuth = finder.findRequiredViewAsType(source, R.id.btn_reset_auth, "field 'btnResetAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the eighteen fields set in the constructor is cleared, so the activity holds no
    // views after unbind.
    target.toolBar = null;
    target.ivSeal = null;
    target.rlIdNumberBg = null;
    target.tvIdNumberStatus = null;
    target.tvIdNumberDetail = null;
    target.tvIdNumberType = null;
    target.tvTrueName = null;
    target.tvIdNumber = null;
    target.llAuditBg = null;
    target.tvIdNumberAuthType = null;
    target.tvAuthTrueName = null;
    target.tvIdNumberAuth = null;
    target.tvIdNumberTypeFailure = null;
    target.tvTrueNameFailure = null;
    target.tvIdNumberFailure = null;
    target.ivSealFailure = null;
    target.rlIdNumberBgFailure = null;
    target.btnResetAuth = null;

    // Cleared last, so that the guard above catches any further unbind.
    this.target = null;
  }
}
