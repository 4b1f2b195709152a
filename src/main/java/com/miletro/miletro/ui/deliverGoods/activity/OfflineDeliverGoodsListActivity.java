/*
 * Pages through offline delivery orders and shows each one as a header row followed by its item
 * rows in a single RecyclerView. initData sets up the refresh layout and the shared orderItems
 * list, then requests page one. Refresh clears that list, and load-more asks for the next page,
 * ten orders at a time. Each response arrives in showOfflineOrders, which appends the flattened
 * rows to orderItems and creates or updates OfflineDeliverGoodsListAdapter. The SUCCESS_FROM extra
 * decides whether leaving the screen first opens HomeActivity.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePageListActivity;
import com.miletro.miletro.ui.deliverGoods.contract.OfflineOrderContract;
import com.miletro.miletro.ui.deliverGoods.presenter.OfflineDeliverGoodsListPresenter;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.model.bean.OfflineDeliverGoodsTopBean;
import com.miletro.miletro.model.bean.OfflineOrderListBean;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.deliverGoods.adpater.OfflineDeliverGoodsListAdapter;
import com.miletro.miletro.ui.main.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineDeliverGoodsListActivity extends BasePageListActivity<OfflineDeliverGoodsListPresenter> implements OfflineOrderContract.View2 {

    @BindView(R.id.easy_rl)
    EasyRefreshLayout easyRl;
    @BindView(R.id.rl_common)
    RecyclerView rlCommon;

    OfflineDeliverGoodsListAdapter adapter;

    List<OrderItemModel> orderItems = null;


    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    /**
     * Value of the SUCCESS_FROM extra; only the exact string "SUCCESS_FROM" makes back navigation
     * open HomeActivity first.
     */
    String successFrom;

    @Override
    public void showEmpty() {
        // Reveals the no-network panel, which stays until the next successful response hides it.
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_reload)
    public void onViewClicked() {
        // Retries with the loading view shown.
        requestOrders(true);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void onRefresh() {
        // Rows are cleared and redrawn before the request so the old page does not stay visible;
        // the refreshed page is then appended to the empty list.
        orderItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestOrders(false);
    }

    @Override
    protected void onLoadMore() {
        // Load more appends to orderItems without clearing it.
        requestOrders(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_deliver_goods_list;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        initRefreshLayout(easyRl);
        successFrom = getIntent().getStringExtra("SUCCESS_FROM");
        // Created before the first request. The adapter later wraps this same list, so it is only
        // changed in place, never replaced.
        orderItems = new ArrayList<>();
        requestOrders(true);
    }

    private void requestOrders(boolean showLoadingView) {
        Map<String, Object> params = new HashMap<>();
        // Ten orders per page; the page number comes from the base class.
        params.put("limit", 10);
        params.put("page", getNextPage());
        presenter.loadOfflineOrders(params, showLoadingView);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        // The back icon and the system back key follow the same rule, so both lead to the same
        // place.
        if ("SUCCESS_FROM".equals(successFrom))
            startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        if ("SUCCESS_FROM".equals(successFrom))
            startActivity(new Intent(this, HomeActivity.class));
        super.onBackPressed();
    }

    public static void start(Context context, String successFrom) {
        Intent intent = new Intent(context, OfflineDeliverGoodsListActivity.class);
        intent.putExtra("SUCCESS_FROM", successFrom);
        context.startActivity(intent);
    }

    @Override
    public void showOfflineOrders(PageBean<OfflineOrderListBean> pageBean) {
        // A successful response always hides the no-network panel.
        llNoNetwork.setVisibility(View.GONE);
        onDataLoaded(pageBean);
        List<OfflineOrderListBean> list = pageBean.getData();

        // each order becomes a header row followed by one row per item
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OfflineDeliverGoodsTopBean topBean = new OfflineDeliverGoodsTopBean();
                topBean.setAvatar(list.get(i).getUser().getAvatar());
                topBean.setCreate_time(list.get(i).getCreate_time());
                topBean.setGroup_title(list.get(i).getUser().getGroup_title());
                topBean.setName(list.get(i).getUser().getName());
                OrderItemModel orderItemModelTop =new OrderItemModel();
                orderItemModelTop.setShowType(1);
                orderItemModelTop.setData(topBean);

                orderItems.add(orderItemModelTop);

                // An order with a null or empty itemlist still adds its header row. Orders with 2
                // items and 1 item give 5 rows: header, item, item, header, item.
                if (list.get(i).getItemlist() != null && list.get(i).getItemlist().size() > 0) {
                    for (int j = 0; j < list.get(i).getItemlist().size(); j++) {
                        OfflineOrderListBean.ItemBean item = list.get(i).getItemlist().get(j);
                        OrderItemModel orderItemModelItem =new OrderItemModel();
                        orderItemModelItem.setShowType(2);
                        orderItemModelItem.setData(item);

                        orderItems.add(orderItemModelItem);
                    }
                }
            }
        }
        // The adapter is built on the first response with the orderItems list itself. Later
        // responses either replace the data while refreshing, or (the new rows are already in
        // orderItems) just redraw it.
        if (adapter == null) {
            // The empty view and the grey footer are attached only here, when the adapter is first
            // built.
            adapter = new OfflineDeliverGoodsListAdapter(orderItems);
            rlCommon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            View emptyView = View.inflate(this, R.layout.item_empty_view, null);
            adapter.setEmptyView(emptyView);
            View footerView = View.inflate(this, R.layout.view_grey_footer, null);
            adapter.addFooterView(footerView);
            rlCommon.setAdapter(adapter);
        } else {
            if (refreshing) {
                adapter.setNewData(orderItems);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
