/*
 * Shows one achievement type as a paged ranking of members for a day range, with a footer holding
 * the total count. loadData builds the list once and asks the presenter for page 1.
 * showAchievement replaces or appends rows and advances page only when a reply arrives, while
 * showEmpty swaps the content for the no-network layout. setDay lets the parent screen change the
 * range and reload. Tapping a row opens that member's achievement detail.
 */
package com.miletro.miletro.ui.team.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseFragment;
import com.miletro.miletro.component.RefreshHeaderView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamAchievementBean;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.team.activity.TeamAchievementDetailActivity;
import com.miletro.miletro.ui.team.adapter.TeamAchievementAdapter;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;
import com.miletro.miletro.ui.team.presenter.TeamOtherAchievementTypePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 团队业绩的一个类型页（1 进货、2 移库、3 零售、4 自提）：成员排行（分页），底部显示合计.
 */
public class TeamOtherAchievementTypeFragment extends BaseFragment<TeamOtherAchievementTypePresenter> implements TeamAchievementContract.TypeView {

    /**
     * Rows asked for per request.
     */
    private static final int PAGE_SIZE = 15;

    RecyclerView mRecyclerView;
    EasyRefreshLayout mRefreshLayout;
    LinearLayout llNoNetwork;
    FrameLayout flContent;
    LinearLayout llFooter;
    TextView tvContent;

    TeamAchievementAdapter adapter;
    long uid;
    String type;
    int day;
    /**
     * Last page shown; unlike on the member pages, it moves only when showAchievement receives
     * data.
     */
    int page = 1;
    boolean refreshing = true;
    /**
     * Copied from the reply's next-page value; 0 means no further page, and any other value allows
     * load-more.
     */
    int hasMore = 0;

    /**
     * day is stored alongside uid and type and read back in setupViews.
     */
    public static TeamOtherAchievementTypeFragment newInstance(long uid, String type, int day) {
        TeamOtherAchievementTypeFragment fragment = new TeamOtherAchievementTypeFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("type", type);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_achievement_type;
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
        // Without arguments an empty Bundle is read, giving uid 0, a null type and the default day
        // 7.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        uid = args.getLong("uid");
        type = args.getString("type");
        day = args.getInt("day", 7);
        adapter = new TeamAchievementAdapter(new ArrayList<TeamAchievementBean>());
        // The adapter shows item_empty_view whenever it holds no rows.
        adapter.setEmptyView(View.inflate(mContext, R.layout.item_empty_view, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                TeamAchievementDetailActivity.start(mContext, adapter.getData().get(position).getUid());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(mContext));
        mRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, 5);
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With no next page, the load-more spinner closes without a request.
                if (hasMore == 0) {
                    mRefreshLayout.loadMoreComplete();
                    return;
                }
                // Example: after page 1, page is 1, so this asks for page 2; page becomes 2 only
                // once that reply is shown.
                loadAchievement(page + 1, false);
            }

            @Override
            public void onRefreshing() {
                loadAchievement(1, false);
            }
        });
    }

    @Override
    protected void loadData() {
        // setupViews runs once; each call reloads page 1 with the loading indicator.
        if (adapter == null) {
            setupViews();
        }
        loadAchievement(1, true);
    }

    /**
     * The screen's day range changed (7, 30 or 0 = all).
     */
    public void setDay(int day) {
        // Also written into the arguments so that, if the list is not built yet, setupViews later
        // picks up the new range instead of the first one.
        this.day = day;
        if (getArguments() != null) {
            getArguments().putInt("day", day);
        }
        // Reloads at once only when the page is ready; otherwise the first loadData uses the
        // stored day.
        if (presenter != null && adapter != null) {
            loadAchievement(1, true);
        }
    }

    private void loadAchievement(int page, boolean showLoading) {
        // Only the refreshing flag is set here; page is left for showAchievement to advance.
        refreshing = page <= 1;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("day", day);
        params.put("page", page);
        params.put("limit", PAGE_SIZE);
        presenter.loadAchievement(params, showLoading);
    }

    @Override
    public void showAchievement(PagerBean<TeamAchievementBean> data) {
        // Any reply, even a null one, brings the content back over the no-network layout.
        llNoNetwork.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        if (data == null) {
            return;
        }
        // Example: with page 2 shown, a load-more reply makes it 3, while a refresh reply resets
        // it to 1.
        page = refreshing ? 1 : page + 1;
        hasMore = data.getNextpage();
        // A null row list is passed on as an empty one, together with the refreshing flag.
        adapter.addData(data.getData() == null ? new ArrayList<TeamAchievementBean>() : data.getData(), refreshing);
        llFooter.setVisibility(View.VISIBLE);
        // The footer shows the reply's count, formatted into team_achievement_total, on every
        // reply including appended pages.
        tvContent.setText(getString(R.string.team_achievement_total, String.valueOf(data.getCount())));
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the no-network layout until the next reply.
        llNoNetwork.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.GONE);
    }

    /**
     * Retries from page 1 with the loading indicator.
     */
    public void onViewClicked() {
        loadAchievement(1, true);
    }

    @Override
    public void finishRefresh() {
        // Stops whichever spinner is running; does nothing while the layout field is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
            mRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Spinners are closed after the base error handling.
        super.showError(e);
        finishRefresh();
    }
}
