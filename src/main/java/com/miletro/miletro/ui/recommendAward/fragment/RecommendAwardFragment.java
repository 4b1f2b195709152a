/*
 * Lists recommend awards page by page and opens a monthly or detail screen on tap. loadData
 * registers with EventBus, reads the mode, builds the adapter over the list field and loads with a
 * loading indicator. Refresh and load-more both go through loadList. showRewardList replaces or
 * extends the list according to isRefresh, and each AwardProcessedEvent triggers a refresh until
 * onDestroy unregisters.
 */
package com.miletro.miletro.ui.recommendAward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseNewRefreshFragment;
import com.miletro.miletro.event.AwardProcessedEvent;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.miletro.miletro.ui.recommendAward.activity.RecommendAwardDetailActivity;
import com.miletro.miletro.ui.recommendAward.activity.RecommendAwardListActivity;
import com.miletro.miletro.ui.recommendAward.activity.RecommendAwardMonthlyActivity;
import com.miletro.miletro.ui.recommendAward.adapter.RecommendAwardAdapter;
import com.miletro.miletro.ui.recommendAward.contract.list.RecommendAwardListView;
import com.miletro.miletro.ui.recommendAward.presenter.RecommendAwardListPresenter;
import com.miletro.miletro.util.EventBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐奖励列表的一页：参数 {@link RecommendAwardListActivity#SHOW_AWARD_KEY} 为 1 时是获得的奖励，2 时是发放的奖励。
 * 月度汇总（balance_type 2）打开月度页面，其它打开奖励详情。
 */
public class RecommendAwardFragment extends BaseNewRefreshFragment<RecommendAwardListPresenter> implements RecommendAwardListView {
    @BindView(R.id.easy_rl)
    EasyRefreshLayout mEasyRl;
    @BindView(R.id.rl_common)
    RecyclerView mRlCommon;

    /**
     * 1 获得奖励，2 发放奖励
     */
    private int mode = 1;
    /**
     * Shared by the adapter and the click handler; a refresh replaces it with a new list that is
     * handed to the adapter, so both keep reading the same instance.
     */
    private List<RecommendAwardBean> list = new ArrayList<>();
    private RecommendAwardAdapter adapter;

    public static RecommendAwardFragment newInstance(Bundle args) {
        RecommendAwardFragment fragment = new RecommendAwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_refresh_list;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void loadData() {
        EventBusUtils.register(this);
        if (getArguments() != null) {
            // Missing arguments or a missing key both leave mode at 1.
            mode = getArguments().getInt(RecommendAwardListActivity.SHOW_AWARD_KEY, 1);
        }
        setupRefreshLayout(mEasyRl);
        // mode must already be read from the arguments at this point, since the adapter receives
        // it here.
        adapter = new RecommendAwardAdapter(R.layout.item_recommend_award, list, mode);
        mRlCommon.setLayoutManager(new LinearLayoutManager(mContext));
        mRlCommon.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RecommendAwardBean bean = list.get(position);
                Intent intent;
                // The boxed value is null-checked before comparing, because unboxing null would
                // throw. Example: balance_type 2 on the give page (mode 2) opens the monthly
                // screen with kind "give"; a balance_type of null or 1 opens the detail screen.
                if (bean.getBalance_type() != null && bean.getBalance_type() == 2) {
                    intent = new Intent(mContext, RecommendAwardMonthlyActivity.class);
                    intent.putExtra("kind", mode == 1 ? "obtain" : "give");
                } else {
                    intent = new Intent(mContext, RecommendAwardDetailActivity.class);
                }
                intent.putExtra("id", String.valueOf(bean.getId()));
                startActivity(intent);
            }
        });
        // Only this first load shows loading; refresh and load-more pass false.
        loadList(true);
    }

    @Override
    protected void loadFirstPage() {
        loadList(false);
    }

    @Override
    protected void loadNextPage() {
        loadList(false);
    }

    /**
     * Pages of 10; "kind" is sent only for the give page, as the monthly page does.
     */
    private void loadList(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "10");
        // Refresh and load-more both arrive here, so the page number depends only on getNextPage
        // from the base class.
        params.put("page", getNextPage());
        if (mode == 2) {
            params.put("kind", "give");
        }
        presenter.loadRewardList(params, showLoading);
    }

    @Override
    public void showRewardList(PageBean<RecommendAwardBean> pageBean) {
        handlePage(pageBean);
        // A null data field counts as an empty page: a refresh then empties the list, and an
        // append adds nothing.
        List<RecommendAwardBean> data = pageBean.getData() == null ? new ArrayList<RecommendAwardBean>() : pageBean.getData();
        if (isRefresh) {
            list = new ArrayList<>(data);
            adapter.setNewData(list);
        } else {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // Checked after merging, so the empty view appears only when no rows remain at all, not
        // when just the latest page was empty.
        if (list.isEmpty()) {
            adapter.setEmptyView(View.inflate(mContext, R.layout.item_empty_view, null));
        }
    }

    /**
     * An award processed in the detail screen changes its status icon here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAwardProcessed(AwardProcessedEvent event) {
        // The event's content is not read; any processed award calls the base refresh.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBusUtils.unregister(this);
    }
}
