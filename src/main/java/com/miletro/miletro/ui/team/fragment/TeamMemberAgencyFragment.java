/*
 * Shows one group of a member's agents as a paged list with pull-to-refresh and load-more, plus an
 * optional bar counting agent applications. loadData builds the list once and asks the presenter
 * for page 1. The presenter answers through showAgentList, which replaces or appends rows
 * depending on the refreshing flag set when the request was made. Each refresh or load-more
 * gesture goes back through loadAgents, and finishRefresh or showError stop both spinners. Tapping
 * a row opens that agent's achievement detail; tapping the bar opens the audit list.
 */
package com.miletro.miletro.ui.team.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseFragment;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamMemberTabBean;
import com.miletro.miletro.ui.agency.activity.AgentAuditListActivity;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.stockcontrol.adapter.ChooseAgencyAdapter;
import com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity;
import com.miletro.miletro.ui.team.contract.TeamMemberContract;
import com.miletro.miletro.ui.team.presenter.TeamMemberPresenter;
import com.miletro.miletro.widget.EmptyRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队中某一级别的代理商（分页）. When applications for agents are waiting for my audit, a bar on
 * top says how many and opens the audit list.
 */
public class TeamMemberAgencyFragment extends BaseFragment<TeamMemberPresenter> implements TeamMemberContract.View {

    /**
     * Rows asked for per request; a reply holding at least this many rows is taken to mean another
     * page may exist.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.recyclerview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.easy_refresh)
    EasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.id_empty_view)
    LinearLayout llEmpty;
    @BindView(R.id.ll_agent_apply)
    LinearLayout llAgentApply;
    @BindView(R.id.tv_agent_apply)
    TextView tvAgentApply;

    /**
     * Null until the first loadData, so it doubles as the flag that the list has been set up.
     */
    ChooseAgencyAdapter adapter;
    long uid;
    String groupId;
    /**
     * Page last requested, set in loadAgents before the reply comes back; load-more asks for page
     * + 1.
     */
    int page = 1;
    /**
     * True while the pending request is for page 1, so its reply replaces the list instead of
     * appending to it.
     */
    boolean refreshing = true;
    /**
     * Set from each reply; while false, load-more only closes its spinner.
     */
    boolean hasMore = false;

    /**
     * Stores uid and group id under the same keys setupViews reads back.
     */
    public static TeamMemberAgencyFragment newInstance(long uid, String groupId) {
        TeamMemberAgencyFragment fragment = new TeamMemberAgencyFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_agency;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    /**
     * Views are bound only after initViews (BaseFragment binds in super.onViewCreated), so the
     * list is set up here, on the first loadData.
     */
    private void setupViews() {
        // Without arguments both fall back, to uid 0 and an empty group id.
        uid = getArguments() == null ? 0 : getArguments().getLong("uid");
        groupId = getArguments() == null ? "" : getArguments().getString("group_id");
        adapter = new ChooseAgencyAdapter(R.layout.item_agency, new ArrayList<AgentlistBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Looks the row up in the adapter's current data at click time, so rows from
                // appended pages resolve to the right agent.
                TeamAchievementDetailActivity.start(mContext, adapter.getData().get(position).getUid());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setAdapter(adapter);
        mEasyRefreshLayout.setRefreshHeadView(new RefreshHeaderView(mContext));
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, 5);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The last reply had fewer than 15 rows, so the spinner is closed at once instead
                // of waiting on a request that is never sent.
                if (!hasMore) {
                    mEasyRefreshLayout.loadMoreComplete();
                    return;
                }
                loadAgents(page + 1, false);
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh reloads page 1 with showLoading false.
                loadAgents(1, false);
            }
        });
    }

    @Override
    protected void loadData() {
        // setupViews runs only once; every loadData call then reloads page 1 with the loading
        // indicator.
        if (adapter == null) {
            setupViews();
        }
        loadAgents(1, true);
    }

    private void loadAgents(int page, boolean showLoading) {
        // Any page at or below 1 counts as a refresh. Example: loadAgents(2, false) sets
        // refreshing false and page 2, so the reply is appended.
        refreshing = page <= 1;
        this.page = page;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("group_id", groupId);
        params.put("page", page);
        params.put("limit", PAGE_SIZE);
        presenter.loadAgentList(params, showLoading);
    }

    @Override
    public void showAgentList(List<AgentlistBean> agentlist, int agent_apply) {
        // A null list is treated as an empty page.
        List<AgentlistBean> rows = agentlist == null ? new ArrayList<AgentlistBean>() : agentlist;
        // Example: 15 rows give hasMore true and the next load-more asks for page + 1; 9 rows give
        // false.
        hasMore = rows.size() >= PAGE_SIZE;
        if (refreshing) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // Checked against the adapter's whole data, so an empty later page keeps earlier rows on
        // screen and shows no empty view.
        llEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Only a positive count shows the bar, with the count formatted into agent_apply_waiting;
        // zero or less hides it.
        if (agent_apply > 0) {
            llAgentApply.setVisibility(View.VISIBLE);
            tvAgentApply.setText(getString(R.string.agent_apply_waiting, String.valueOf(agent_apply)));
        } else {
            llAgentApply.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_agent_apply)
    public void toAuditList() {
        startActivity(new Intent(mContext, AgentAuditListActivity.class));
    }

    @Override
    public void finishRefresh() {
        // The bound fields are set to null when the bindings are cleared, so a reply arriving
        // after that does nothing here.
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.refreshComplete();
            mEasyRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // Stops both spinners after the base error handling so a failed refresh or load-more does
        // not stay open.
        finishRefresh();
    }

    /**
     * The tab, all-member and share callbacks of the shared view are not used by this page.
     */
    @Override
    public void showTabs(List<TeamMemberTabBean> tabList) {
    }

    @Override
    public void showAllMembers(List<TeamMemberBean> members) {
    }

    @Override
    public void showAgentShareDialog(String shareUrl) {
    }
}
