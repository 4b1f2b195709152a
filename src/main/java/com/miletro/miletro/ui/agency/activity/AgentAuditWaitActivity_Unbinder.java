/*
 * Binds the waiting-for-audit screen, which has a toolbar, status and contact text views, a link
 * to the audit detail and a WeChat send image. Both clickable views forward to the activity's
 * onViewClicked through debouncing listeners. All binding happens in the constructor. unbind
 * clears the five activity fields, detaches both listeners and drops the target, so it can run
 * only once.
 */
package com.miletro.miletro.ui.agency.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of AgentAuditWaitActivity.
 */
public class AgentAuditWaitActivity_Unbinder<T extends AgentAuditWaitActivity> implements Unbinder {
    protected T target;

    /**
     * The WeChat send view has no activity field; this reference exists only so its listener can
     * be removed in unbind.
     */
    private View viewIvWechatSend;

    /**
     * Holds the same View as target.tvSelectAuditDetail, kept here so the listener survives the
     * field being nulled first in unbind.
     */
    private View viewTvSelectAuditDetail;

    public AgentAuditWaitActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.tvWaitSuperAudit = finder.findRequiredViewAsType(source, R.id.tv_wait_super_audit, "field 'tvWaitSuperAudit'", TextView.class);
        target.tvAgencyName = finder.findRequiredViewAsType(source, R.id.tv_agency_name, "field 'tvAgencyName'", TextView.class);
        target.tvAgentPhone = finder.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tvAgentPhone'", TextView.class);
        // This view serves as both field and click source: one lookup, one cast for the field, and
        // the raw View is kept for the listener.
        view = finder.findRequiredView(source, R.id.tv_select_audit_detail, "field 'tvSelectAuditDetail' and method 'onViewClicked'");
        target.tvSelectAuditDetail = finder.castView(view, R.id.tv_select_audit_detail, "field 'tvSelectAuditDetail'", TextView.class);
        viewTvSelectAuditDetail = view;
        view = finder.findRequiredView(source, R.id.iv_wechat_send, "method 'onViewClicked'");
        viewIvWechatSend = view;
        // Listeners are set only after every required lookup has succeeded, so a missing view
        // aborts the constructor before any click wiring.
        viewIvWechatSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both views share onViewClicked, which has to branch on the clicked View to know which
        // action was asked for.
        viewTvSelectAuditDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here rather than touching an activity whose bindings are
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.tvWaitSuperAudit = null;
        target.tvAgencyName = null;
        target.tvAgentPhone = null;
        target.tvSelectAuditDetail = null;

        // Detaching before nulling stops later clicks from reaching the unbound activity.
        viewIvWechatSend.setOnClickListener(null);
        viewIvWechatSend = null;
        viewTvSelectAuditDetail.setOnClickListener(null);
        viewTvSelectAuditDetail = null;

        this.target = null;
    }
}
