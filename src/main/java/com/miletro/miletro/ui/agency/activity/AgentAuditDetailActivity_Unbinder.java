/*
 * Finds the audit-detail screen's views in a source through a Finder and stores them in the
 * activity's fields. It also routes clicks on the level text, the pass button and the reject
 * button to the activity's one onViewClicked handler. The constructor does all of the binding at
 * once. unbind undoes it by clearing the fields, detaching the three listeners and dropping its
 * own references, and it may run only once.
 */
package com.miletro.miletro.ui.agency.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of AgentAuditDetailActivity.
 */
public class AgentAuditDetailActivity_Unbinder<T extends AgentAuditDetailActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from target.tvLevel so unbind can still detach the listener after it has cleared
     * the activity's field.
     */
    private View viewTvLevel;

    private View viewBtnPass;

    private View viewBtnReject;

    public AgentAuditDetailActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // tv_level is both a field and a click source, so it is found once as a plain View, cast
        // for the field, and the same View is kept for the listener.
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        viewTvLevel = view;
        target.llAuditButtons = finder.findRequiredViewAsType(source, R.id.ll_audit_buttons, "field 'llAuditButtons'", LinearLayout.class);
        // The pass and reject buttons have no activity field, so only this class holds them, for
        // attaching and later detaching their listeners.
        view = finder.findRequiredView(source, R.id.btn_pass, "method 'onViewClicked'");
        viewBtnPass = view;
        view = finder.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
        viewBtnReject = view;
        // All three listeners forward to the same onViewClicked, so the handler must tell the
        // views apart by the View it receives.
        viewTvLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtnPass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtnReject.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvStatus = null;
        target.tvLevel = null;
        target.llAuditButtons = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the activity after unbinding.
        viewTvLevel.setOnClickListener(null);
        viewTvLevel = null;
        viewBtnPass.setOnClickListener(null);
        viewBtnPass = null;
        viewBtnReject.setOnClickListener(null);
        viewBtnReject = null;

        this.target = null;
    }
}
