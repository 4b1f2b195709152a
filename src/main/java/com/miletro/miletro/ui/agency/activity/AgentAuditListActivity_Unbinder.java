/*
 * Binds the agent-audit list screen's views into the activity's fields: the recycler list, the
 * toolbar, the no-network panel and the pull-to-refresh layout. No click listeners are attached,
 * so unbind only nulls those fields and then its own target. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.miletro.miletro.ui.agency.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

/**
 * Binds the views and listeners of AgentAuditListActivity.
 */
public class AgentAuditListActivity_Unbinder<T extends AgentAuditListActivity> implements Unbinder {
    protected T target;

    public AgentAuditListActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup is required: it fails if the id is absent from the source or its view is not
        // of the given class, and the quoted text names the field in that failure.
        target.rvAgentAuditList = finder.findRequiredViewAsType(source, R.id.rv_agent_audit_list, "field 'rvAgentAuditList'", RecyclerView.class);
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.llNoNetwork = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, which would otherwise null the fields of an activity
        // that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvAgentAuditList = null;
        target.toolBar = null;
        target.llNoNetwork = null;
        target.mEasyRefreshLayout = null;


        this.target = null;
    }
}
