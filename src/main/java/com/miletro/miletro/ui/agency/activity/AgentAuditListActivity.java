/*
 * Shows agent applications awaiting audit as a paged list with pull-to-refresh and load-more.
 * Every load asks the presenter for the page that the base class's getNextPage returns. The
 * presenter answers through showAuditList, which first reports the page to the base class and then
 * builds or updates the adapter. Tapping a row opens the audit detail screen for a result. A
 * RESULT_OK answer marks the list as refreshing and reloads it with the loading indicator.
 */
package com.miletro.miletro.ui.agency.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePageListActivity;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.agency.adapter.AgentAuditListAdapter;
import com.miletro.miletro.ui.agency.presenter.AgentAuditListPresenter;
import com.miletro.miletro.ui.agency.contract.AgentAuditListContract;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentAuditListActivity extends BasePageListActivity<AgentAuditListPresenter> implements AgentAuditListContract.AgentAuditListContractView {

    @BindView(R.id.rv_agent_audit_list)
    RecyclerView rvAgentAuditList;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.mEasyRefreshLayout)
    EasyRefreshLayout mEasyRefreshLayout;

    AgentAuditListAdapter adapter;
    /**
     * Holds only the latest answer's rows and is overwritten on every answer.
     */
    List<AgentAuditBean> auditList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_audit_list;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        initRefreshLayout(mEasyRefreshLayout);
        initToolbar(toolBar, getString(R.string.agent_audit), true);
        loadAuditList(true);
    }

    @Override
    protected void onRefresh() {
        // Refresh and load-more both call the same loader; the only thing that differs between
        // them is the page that getNextPage yields.
        loadAuditList(false);
    }

    @Override
    protected void onLoadMore() {
        loadAuditList(false);
    }

    private void loadAuditList(boolean showLoading) {
        Map<String, Object> fetchParam = new HashMap<>();
        fetchParam.put("page", getNextPage());

        presenter.fetchAuditList(fetchParam, showLoading);
    }

    @Override
    public void showAuditList(PageBean<AgentAuditBean> auditList) {
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(auditList);
        this.auditList = auditList.getData();
        if (adapter == null) {
            adapter = new AgentAuditListAdapter(R.layout.item_agent_audit, auditList.getData());
            rvAgentAuditList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
            rvAgentAuditList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(AgentAuditListActivity.this, AgentAuditDetailActivity.class);
                    // The id travels as a String by concatenation with an empty string; request
                    // code 1001 is the one onActivityResult matches.
                    intent.putExtra("agentAuditId", ((AgentAuditBean) adapter.getData().get(position)).getId() + "");
                    startActivityForResult(intent, 1001);
                }
            });
        } else {
            // Later answers go to setPageData together with the inherited refreshing flag.
            adapter.setPageData(auditList.getData(), refreshing);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer from the detail screen triggers a reload; other results leave
        // the list as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Set before loading, so the coming answer reaches setPageData with refreshing true.
            refreshing = true;
            loadAuditList(true);
        }
    }
}
