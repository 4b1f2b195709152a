/*
 * Paged list of account transaction records, loaded through FinanceAccountDepositPresenter.
 * initData wires the EasyRefreshLayout and requests the first page. Pull-to-refresh and load-more
 * both rerun loadFinanceRecords, which asks the base class's getNextPage() for the page number.
 * Results arrive in showFinanceList, which hands each page to onDataLoaded, builds the adapter on
 * the first non-null page and feeds later pages through addData; showEmpty instead reveals the
 * no-network view.
 */
package com.miletro.miletro.ui.money.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePageListActivity;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.money.adapter.FinanceAdapter;
import com.miletro.miletro.ui.money.contract.FinanceAccountDepositContract.FinanceAccountDepositView;
import com.miletro.miletro.ui.money.presenter.FinanceAccountDepositPresenter;
import com.miletro.miletro.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeGoodsMoneyRecordActivity extends BasePageListActivity<FinanceAccountDepositPresenter>
        implements FinanceAccountDepositView {

    @BindView(R.id.llyt_title_view)
    RelativeLayout mTitleViewArea;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.rv_operation_records)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout) EasyRefreshLayout mEasyRefreshLayout;


    /**
     * Null until the first non-null page arrives; after that, every page goes through addData.
     */
    FinanceAdapter financeAdapter = null;
    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_goods_money_record;
    }

    @Override
    protected void initData() {
        initRefreshLayout(mEasyRefreshLayout );
        loadFinanceRecords();
    }

    @Override
    public void showEmpty() {
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onRefresh() {
        loadFinanceRecords();
    }

    @Override
    protected void onLoadMore() {
        loadFinanceRecords();
    }
    /**
     * 调货金账户交易记录
     */
    @Override
    public void showFinanceList(PageBean<FinanceBean> financeBeanPageBean) {
        // The no-network view is hidden on any result. onDataLoaded runs before the null check, so
        // it also receives null pages.
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(financeBeanPageBean);
        if(financeBeanPageBean != null ) {
            if (financeAdapter == null) {
                // First page: builds the adapter with an empty view and a grey footer, and sets
                // the layout manager before attaching it.
                financeAdapter = new FinanceAdapter(financeBeanPageBean.getData
                        ());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                financeAdapter.setEmptyView(View.inflate(ChangeGoodsMoneyRecordActivity.this,
                        R.layout.item_empty_view, null));
                View fooderView = View.inflate(ChangeGoodsMoneyRecordActivity.this, R.layout
                        .view_grey_footer, null);
                financeAdapter.addFooterView(fooderView);
                mRecyclerView.setAdapter(financeAdapter);
            }else{
                // Later pages go to addData together with the base class's refreshing flag.
                financeAdapter.addData(financeBeanPageBean.getData(), refreshing);
            }

        }
    }




    public void loadFinanceRecords(){
        Map<String, Object> financeSubmit = new HashMap<>();
        // Fixed filter values plus 15 records per page; only the page number changes between
        // requests.
        financeSubmit.put("genre", 1);
        financeSubmit.put("status", 11);
        financeSubmit.put("type", 0);
        financeSubmit.put("page", getNextPage());
        financeSubmit.put("limit", 15);
        presenter.getFinanceList(financeSubmit);
    }
}
