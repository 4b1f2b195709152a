/*
 * Adapter for the list of agent applications. Each row shows the name and mobile, with null values
 * shown as empty text, and a status label taken from string resources. setPageData decides whether
 * a page replaces the rows, on a refresh, or is appended, for a further page. convert fills every
 * row as the list binds it.
 */
package com.miletro.miletro.ui.agency.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理申请列表的行：姓名、手机号、审核状态（1 待审核、-2 已通过、-1 已拒绝）.
 */
public class AgentAuditListAdapter extends BaseQuickAdapter<AgentAuditBean, BaseViewHolder> {

    public AgentAuditListAdapter(int layoutResId, List<AgentAuditBean> data) {
        super(layoutResId, data);
    }

    /**
     * A refresh replaces the rows; a further page is appended.
     */
    public void setPageData(List<AgentAuditBean> data, boolean refreshing) {
        // A null page becomes an empty list: a refresh with null clears the list, and a further
        // page with null adds no rows.
        List<AgentAuditBean> rows = data == null ? new ArrayList<AgentAuditBean>() : data;
        if (refreshing) {
            setNewData(rows);
        } else {
            addData(rows);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentAuditBean item) {
        // The row layout must contain tv_name, tv_mobile and tv_status.
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_mobile, StringUtils.nullToEmpty(item.getMobile()));
        helper.setText(R.id.tv_status, statusText(item.getStatus()));
    }

    /**
     * Status codes map as 1 to waiting, -2 to passed and -1 to rejected. Any other value, for
     * example 0 or 2, gives empty status text. The labels come from the adapter's context.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return mContext.getString(R.string.agent_audit_status_waiting);
            case -2:
                return mContext.getString(R.string.agent_audit_status_passed);
            case -1:
                return mContext.getString(R.string.agent_audit_status_rejected);
            default:
                return "";
        }
    }
}
