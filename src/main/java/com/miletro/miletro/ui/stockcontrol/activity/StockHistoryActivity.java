/*
 * Shows a user's stock movement records as a paged, refreshable list. initData chooses the uid,
 * sets up the toolbar, list and adapter, then requests the first page. Refresh and load-more reuse
 * the same request builder, whose page number comes from the base class's getNextPage(). Replies
 * arrive in showStockHistory, which hands the rows and the base class's refreshing flag to the
 * adapter. showEmpty reveals the no-network panel, and a click on that panel calls refresh().
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.StockHistoryBean;
import com.miletro.miletro.ui.main.adapter.DividerItemDecoration;
import com.miletro.miletro.ui.stockcontrol.adapter.StockHistoryAdapter;
import com.miletro.miletro.ui.stockcontrol.contract.StockHistoryContract;
import com.miletro.miletro.ui.stockcontrol.presenter.StockHistoryPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 移库记录. Opened from the home page, the stock screen and the move-success page; the optional
 * "uid" extra names whose records to show (the logged-in user by default).
 */
public class StockHistoryActivity extends BasePagerListActivity<StockHistoryPresenter> implements StockHistoryContract.View {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.easy_refresh_layout)
    EasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    StockHistoryAdapter adapter;
    long uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_history;
    }

    @Override
    protected void initView() {
        // Injection fills presenter, which loadHistory uses, so it must happen before the first
        // request.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        Long loginUid = LoginBean.getInstance() == null ? null : LoginBean.getInstance().getUid();
        // Without a uid extra, the logged-in user's id is used, or 0 if there is no login or no
        // uid; for example, no extra and no LoginBean gives 0.
        uid = getIntent().getLongExtra("uid", loginUid == null ? 0 : loginUid);
        initToolbar(toolBar, getString(R.string.stock_history_title), true);
        adapter = new StockHistoryAdapter(R.layout.item_stock_history, new ArrayList<StockHistoryBean>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        mRecyclerView.setAdapter(adapter);
        initRefreshLayout(mEasyRefreshLayout);
        // Only this first load asks for the loading indicator; refresh and load-more pass false.
        loadHistory(true);
    }

    @Override
    protected void onRefresh() {
        loadHistory(false);
    }

    @Override
    protected void onLoadMore() {
        loadHistory(false);
    }

    private void loadHistory(boolean showLoading) {
        // Each request sends the fixed uid, the page from getNextPage() and a page size of 15.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", getNextPage());
        params.put("limit", 15);
        presenter.getStockHistory(params, showLoading);
    }

    @Override
    public void showStockHistory(PagerBean<StockHistoryBean> data) {
        // Any response, even a null one, hides the no-network panel before the null check returns.
        llNoNetwork.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        onDataLoaded(data);
        // A response with no data list is treated as an empty page, so the adapter still receives
        // a list.
        adapter.addData(data.getData() == null ? new ArrayList<StockHistoryBean>() : data.getData(), refreshing);
        showPageTotal(data.getCount());
    }

    @Override
    public void showPageTotal(int pageTotal) {
    }

    @Override
    public void showPageProgress(int pageIndex, int size) {
    }

    @Override
    public void showEmpty() {
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_no_network)
    public void onViewClicked() {
        refresh();
    }
}
