/*
 * Lists transfer records for the user id passed in the UID extra, requesting 15 per page through
 * the presenter. The page number comes from getNextPage() of BasePagerListActivity. The first load
 * shows a loading indicator, while pull-to-refresh and load-more reuse the same request without
 * one. Results arrive in showRecords, which builds the adapter once and then adds each later page
 * to it.
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePagerListActivity;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TransferRecordBean;
import com.miletro.miletro.ui.money.adapter.TransferRecordAdapter;
import com.miletro.miletro.ui.money.contract.TransferRecordContract;
import com.miletro.miletro.ui.money.presenter.TransferRecordPresenter;
import com.miletro.miletro.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 转账记录页面
 */
public class TransferRecordActivity extends BasePagerListActivity<TransferRecordPresenter> implements TransferRecordContract.TransferRecordView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.easyRefresh_common)
    EasyRefreshLayout easyRl;

    @BindView(R.id.rv_common)
    RecyclerView rlCommon;

    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    /**
     * Stays null until the first result arrives; showRecords uses that to tell the first page from
     * later ones.
     */
    TransferRecordAdapter recordAdapter;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_record;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        initRefreshLayout(easyRl);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the initial load shows the loading indicator; refresh and load-more pass false.
        loadRecords(true);
    }

    /**
     * Builds the page request: the uid from the UID extra (0 when the extra is absent), a page
     * size of 15, and the page number from getNextPage().
     */
    private void loadRecords(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", getIntent().getLongExtra("UID", 0));
        params.put("limit", 15);
        params.put("page", getNextPage());
        presenter.loadTransferRecord(params, showLoading);
    }

    /**
     * Refresh and load-more send the same request, so the page they fetch depends only on
     * getNextPage().
     */
    @Override
    protected void onRefresh() {
        loadRecords(false);
    }

    @Override
    protected void onLoadMore() {
        loadRecords(false);
    }

    @Override
    public void showRecords(PagerBean<TransferRecordBean> pagerBean) {
        // Any result hides the no-network view, then onDataLoaded receives the page for the base
        // class's paging state.
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(pagerBean);
        // The first page builds the adapter with a vertical layout, an empty view and a grey
        // footer. Later pages go to addData together with the base class's refreshing flag.
        if (recordAdapter == null) {
            recordAdapter = new TransferRecordAdapter(pagerBean.getData());
            rlCommon.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            recordAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
            recordAdapter.addFooterView(View.inflate(this, R.layout.view_grey_footer, null));
            rlCommon.setAdapter(recordAdapter);
        } else {
            recordAdapter.addData(pagerBean.getData(), refreshing);
        }
    }
}
