/*
 * Shows one status tab of the delivery orders as a paged, pull-to-refresh list. loadData builds
 * the RecyclerView and OrderItemAdapter once; after that, every call only reloads. Paging comes
 * from BaseNewRefreshFragment through loadFirstPage and loadNextPage, and the presenter answers
 * through showPage. buildRows flattens each page of orders into top, middle and bottom rows. Row
 * taps go to onOrderAction, which opens logistics or dialogs whose confirmations call the
 * presenter; a success posts OrderStateEvent, and a failure reloads this tab.
 */
package com.miletro.miletro.ui.deliverGoods.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.fragment.BaseNewRefreshFragment;
import com.miletro.miletro.event.OrderStateEvent;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.model.bean.OrderItemBottomModel;
import com.miletro.miletro.model.bean.OrderItemMiddleModel;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.model.bean.OrderItemTopModel;
import com.miletro.miletro.model.bean.OrderListBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.deliverGoods.activity.DeliverPartGoodsActivity;
import com.miletro.miletro.ui.deliverGoods.activity.ExpressListActivity;
import com.miletro.miletro.ui.deliverGoods.activity.OrderDetailActivity;
import com.miletro.miletro.ui.deliverGoods.adpater.OrderItemAdapter;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverDataContract;
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.OptionDialog;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One status tab of DeliverGoodsActivity: the orders of that status, paged, in the rows of
 * OrderItemAdapter, with the same row actions as DeliverGoodsListSearchActivity (logistics,
 * cancel, apply to cancel, withdraw the application, open the detail). The subclass names the
 * status sent as "status".
 */
public abstract class DeliverListFragment extends BaseNewRefreshFragment<DeliverGoodsListSearchPresenter> implements DeliverDataContract.View2 {

    /**
     * Both stay null until the first loadData, and refresh treats a null adapter as a list that
     * was never built.
     */
    private EasyRefreshLayout easyRefreshLayout;
    private OrderItemAdapter orderAdapter;

    /**
     * The value of the "status" key: 1 waiting (also 9 and 10), 3 partly delivered, 2 complete, 4
     * closed.
     */
    protected abstract String getStatus();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deliver_list;
    }

    @Override
    protected void initViews() {
        // Only injection runs here, so the presenter is ready before any load; views are looked up
        // later in loadData.
        buildComponent().inject(this);
    }

    /**
     * Runs each time the view is (re)created; the kept root view already holds the list after the
     * first time, so only a reload is needed then.
     */
    @Override
    protected void loadData() {
        if (orderAdapter != null) {
            refresh();
            return;
        }
        easyRefreshLayout = (EasyRefreshLayout) rootView.findViewById(R.id.easy_rl);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_common);
        setupRefreshLayout(easyRefreshLayout);
        orderAdapter = new OrderItemAdapter(new ArrayList<OrderItemModel>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnOrderItemClickListener(new OrderItemAdapter.OnOrderItemClickListener() {
            @Override
            public void onChildClick(int viewId, OrderListBean orderBean, long status) {
                onOrderAction(viewId, orderBean, status);
            }

            @Override
            public void onItemClick(OrderListBean orderBean) {
                // A tap on any row of an order opens that order's detail screen, found by its
                // uuid.
                OrderDetailActivity.start(getActivity(), orderBean.getUuid(), 2);
            }
        });
        // First load of page one; the checks in refresh now pass because the adapter exists.
        refresh();
    }

    /**
     * Reloads the first page; does nothing while the tab has no view (never shown, or destroyed
     * by the pager).
     */
    @Override
    public void refresh() {
        if (presenter == null || orderAdapter == null || getView() == null) {
            return;
        }
        super.refresh();
    }

    @Override
    protected void loadFirstPage() {
        // First and later pages send the same request and differ only in the number getNextPage
        // returns.
        requestOrders();
    }

    @Override
    protected void loadNextPage() {
        requestOrders();
    }

    private void requestOrders() {
        Map<String, Object> map = new HashMap<>();
        // The status string comes from the subclass, so each tab asks only for its own orders.
        map.put("status", getStatus());
        map.put("page", getNextPage());
        presenter.loadOrders(map, false);
    }

    @Override
    public void showPage(PageBean page) {
        handlePage(page);
        List<OrderItemModel> rows = buildRows(page.getData());
        // isRefresh, kept by the base class, decides between replacing the list on a reload and
        // appending a later page.
        if (isRefresh) {
            orderAdapter.setNewData(rows);
        } else {
            orderAdapter.addData(rows);
        }
        // The empty view is set only when no rows remain after the merge, so an empty later page
        // of a non-empty list changes nothing.
        if (orderAdapter.getData().isEmpty()) {
            orderAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty_view, null));
        }
    }

    /**
     * A top row, one middle row per spec (or per goods without specs) and a bottom row with the
     * goods sum, per order; the same rows as DeliverGoodsListSearchActivity.showPage.
     */
    private List<OrderItemModel> buildRows(List<OrderListBean> orders) {
        List<OrderItemModel> rows = new ArrayList<>();
        // A null order list gives no rows; on a reload this clears the list and shows the empty
        // view.
        if (orders == null) {
            return rows;
        }
        for (OrderListBean bean : orders) {
            OrderItemTopModel top = new OrderItemTopModel();
            top.setOrderState(bean.getStatus());
            top.setUserName(bean.getName());
            top.setSendType(bean.getIs_send());
            top.setGoodBean(bean);
            top.setCreateTime(bean.getCreate_time());
            rows.add(row(1, top));
            // The sum counts goods stock, not spec rows: goods with stock 2 and 3 give a bottom
            // sum of 5, however many specs they have.
            int sumStock = 0;
            // A missing normlist or item list still gives a top and a bottom row, with a sum of 0.
            List<OrderItemBean> items = bean.getNormlist() == null ? null : bean.getNormlist().getItem();
            if (items != null) {
                for (OrderItemBean item : items) {
                    sumStock += item.getStock();
                    if (item.getChild() != null && item.getChild().size() > 0) {
                        for (OrderItemBean.ChildBean child : item.getChild()) {
                            OrderItemMiddleModel middle = new OrderItemMiddleModel();
                            // Spec names arrive comma separated and are shown with slashes, so
                            // "red,XL" becomes "red/XL".
                            middle.setComposer_attr_name(child.getComposer_attr_name().replace(",", "/"));
                            middle.setComposer_attr_stock(child.getStock());
                            middle.setItemlistBean(item);
                            middle.setGoodBean(bean);
                            rows.add(row(2, middle));
                        }
                    } else {
                        // A goods without children gets one middle row with no spec name, which
                        // OrderItemAdapter shows with the goods' own stock.
                        OrderItemMiddleModel middle = new OrderItemMiddleModel();
                        middle.setItemlistBean(item);
                        middle.setGoodBean(bean);
                        rows.add(row(2, middle));
                    }
                }
            }
            OrderItemBottomModel bottom = new OrderItemBottomModel();
            bottom.setOrderState(bean.getStatus());
            bottom.setGoodBean(bean);
            bottom.setSumStock(sumStock);
            rows.add(row(3, bottom));
        }
        return rows;
    }

    /**
     * The show type must match the data's model class, because OrderItemAdapter casts by type.
     */
    private static OrderItemModel row(int showType, Object data) {
        OrderItemModel model = new OrderItemModel();
        model.setShowType(showType);
        model.setData(data);
        return model;
    }

    private void onOrderAction(int viewId, final OrderListBean orderBean, final long status) {
        if (R.id.tv_see_logistics == viewId) {
            // Partly delivered orders, and orders whose is_explode is 1, go to the per-parcel
            // screen; all others go to a single logistics list.
            if (3 == status || 1 == orderBean.getIs_explode()) {
                Intent intent = new Intent(getActivity(), DeliverPartGoodsActivity.class);
                intent.putExtra("uuid", orderBean.getUuid());
                startActivity(intent);
            } else {
                // The single logistics screen takes an OrderDetailBean, which toDetail builds from
                // the list bean.
                ExpressListActivity.start2(getActivity(), toDetail(orderBean));
            }
        } else if (R.id.tv_cancel_order == viewId) {
            // Cancel reasons come from one comma-separated cached string; with nothing cached, the
            // tap does nothing.
            String reasons = ACache.get(getActivity()).getAsString("order_cancel_options");
            if (reasons == null) {
                return;
            }
            // Each comma part becomes one option, so "a,b" offers two reasons.
            final OptionDialog optionDialog = new OptionDialog(getActivity(), R.layout.dialog_confirm_cancel, reasons.split(","));
            optionDialog.setCancelable(true);
            optionDialog.setOnOptionSelectListener(new OptionDialog.OnOptionSelectListener() {
                @Override
                public void onCancel() {
                    optionDialog.dismiss();
                }

                @Override
                public void onConfirm(String option) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uuid", orderBean.getUuid());
                    map.put("reason", option);
                    // The same button applies to cancel for state 9 and cancels directly for state
                    // 1; for any other status, confirming only closes the dialog.
                    if (9 == status) {
                        presenter.applyCancelOrder(map);
                    } else if (1 == status) {
                        presenter.cancelOrder(map);
                    }
                    optionDialog.dismiss();
                }
            });
            optionDialog.show();
        } else if (R.id.tv_cancel_revoke == viewId) {
            final CommonDialog commonDialog = new CommonDialog(getActivity(), R.layout.dialog_bg_white);
            // A withdrawal must be confirmed or declined with the buttons, because the dialog
            // cannot be cancelled.
            commonDialog.setCancelable(false);
            commonDialog.setText(R.id.tv_dialog_title, getString(R.string.cancel_revoke_str));
            commonDialog.setText(R.id.tv_dialog_describe, getString(R.string.order_cancel_revoke_str));
            commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uuid", orderBean.getUuid());
                    // The withdrawal goes through cancelOrder, sending the uuid with cancel set to
                    // "1".
                    map.put("cancel", "1");
                    presenter.cancelOrder(map);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    /**
     * The logistics screen takes an OrderDetailBean; it is filled from the list row.
     */
    private static OrderDetailBean toDetail(OrderListBean orderBean) {
        // Copies the order's receiver, address, time and delivery fields into a new info part; all
        // other fields keep their defaults.
        OrderDetailBean detailBean = new OrderDetailBean();
        OrderDetailBean.InfoBean infoBean = new OrderDetailBean.InfoBean();
        infoBean.setUuid(orderBean.getUuid());
        infoBean.setStatus(orderBean.getStatus());
        infoBean.setName(orderBean.getName());
        infoBean.setMobile(orderBean.getMobile());
        infoBean.setProvince(orderBean.getProvince());
        infoBean.setCity(orderBean.getCity());
        infoBean.setArea(orderBean.getArea());
        infoBean.setAddress(orderBean.getAddress());
        infoBean.setCreate_time(orderBean.getCreate_time());
        infoBean.setDelivery_comid(orderBean.getDelivery_comid());
        infoBean.setDelivery_code(orderBean.getDelivery_code());
        detailBean.setInfo(infoBean);
        // Express and goods are read from normlist, so normlist has to be present for this
        // logistics tap.
        detailBean.setExpress(orderBean.getNormlist().getExpress());
        detailBean.setItem(orderBean.getNormlist().getItem());
        return detailBean;
    }

    /**
     * An order changed: every list showing orders reloads.
     */
    @Override
    public void showSuccess(String msg) {
        // A null or empty message posts the event without a toast.
        if (msg != null && msg.length() > 0) {
            showToast(msg);
        }
        EventBusUtils.post(new OrderStateEvent());
    }

    @Override
    public void showFailure(String msg) {
        // On failure the tab reloads right away, so the list shows the server's state again.
        showToast(msg);
        refresh();
    }
}
