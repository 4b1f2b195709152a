/*
 * Lists every member under one uid, fifteen per page, with pull-to-refresh and load-more. loadData
 * sets the list up once and requests page 1. loadMembers builds the request and records whether it
 * is a refresh, and showAllMembers hands the rows to the adapter along with that flag. An empty
 * first page shows the empty view and posts TeamMemberEmptyEvent. Tapping a row opens that
 * member's achievement detail.
 */
package com.miletro.miletro.ui.team.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseFragment;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.event.TeamMemberEmptyEvent;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamMemberTabBean;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity;
import com.miletro.miletro.ui.team.adapter.TeamSearchListAdapter;
import com.miletro.miletro.ui.team.contract.TeamMemberContract;
import com.miletro.miletro.ui.team.presenter.TeamMemberPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.widget.EmptyRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队的"全部"标签页：全部成员（分页，下拉刷新、上拉加载）. An empty first page tells the screen
 * (TeamMemberEmptyEvent) that the team has no members. Tapping a member opens his achievement detail.
 */
public class TeamMemberAllFragment2 extends BaseFragment<TeamMemberPresenter> implements TeamMemberContract.View {

    /**
     * Rows per request; a full page of 15 is read as a sign that more may follow.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.recyclerview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.easy_refresh)
    EasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.id_empty_view)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty_pic)
    ImageView mEmptyImage;

    /**
     * Stays null until setupViews runs; loadMembers treats null as not ready.
     */
    TeamSearchListAdapter adapter;
    long uid;
    /**
     * Last requested page, updated in loadMembers before the reply arrives.
     */
    int page = 1;
    /**
     * True while the pending request is page 1; showAllMembers passes it to the adapter and uses
     * it for the empty check.
     */
    boolean refreshing = true;
    boolean hasMore = false;

    public static TeamMemberAllFragment2 newInstance(long uid) {
        TeamMemberAllFragment2 fragment = new TeamMemberAllFragment2();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_member;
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
        // Missing arguments give uid 0.
        uid = getArguments() == null ? 0 : getArguments().getLong("uid");
        // The empty view reuses the achievement empty picture.
        mEmptyImage.setImageResource(R.drawable.icon_achievement_empty);
        adapter = new TeamSearchListAdapter(new ArrayList<TeamMemberBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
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
                // The last reply had fewer than 15 rows, so this just closes the load-more
                // spinner.
                if (!hasMore) {
                    mEasyRefreshLayout.loadMoreComplete();
                    return;
                }
                // Example: after page 1 returned 15 rows, page is 1 and hasMore is true, so this
                // asks for page 2.
                loadMembers(uid, page + 1, false);
            }

            @Override
            public void onRefreshing() {
                loadMembers(uid, 1, false);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the first call builds the list; every call reloads page 1 with the loading
        // indicator.
        if (adapter == null) {
            setupViews();
        }
        loadMembers(uid, 1, true);
    }

    /**
     * Called by the screen right after the tabs arrive; before this page's view exists the first
     * load happens in loadData instead.
     */
    public void loadMembers(long uid, int page, boolean showLoading) {
        // uid is kept even when the request below is skipped.
        this.uid = uid;
        // Before the presenter is injected or the list is built there is nothing to send the
        // request through or to show rows in, so the call only stores uid.
        if (presenter == null || adapter == null) {
            return;
        }
        // Page 1 or below starts over; higher pages add on.
        refreshing = page <= 1;
        this.page = page;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        params.put("limit", PAGE_SIZE);
        presenter.loadAllMembers(params, showLoading);
    }

    @Override
    public void showAllMembers(List<TeamMemberBean> members) {
        // A null reply counts as an empty page.
        List<TeamMemberBean> rows = members == null ? new ArrayList<TeamMemberBean>() : members;
        hasMore = rows.size() >= PAGE_SIZE;
        adapter.addData(rows, refreshing);
        // Only an empty refresh means the team has no members; an empty later page just hides the
        // empty view and keeps the rows already shown.
        if (refreshing && rows.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            EventBusUtils.post(new TeamMemberEmptyEvent());
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh and the load-more spinner, whichever is running; skipped while the
        // layout field is null.
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.refreshComplete();
            mEasyRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Spinners are closed after the base error handling so a failed page leaves the list
        // usable.
        super.showError(e);
        finishRefresh();
    }

    /**
     * These callbacks of the shared view are used only by other pages.
     */
    @Override
    public void showTabs(List<TeamMemberTabBean> tabList) {
    }

    @Override
    public void showAgentList(List<AgentlistBean> agentlist, int agent_apply) {
    }

    @Override
    public void showAgentShareDialog(String shareUrl) {
    }
}
