/*
 * Searches orders by keyword and shows each result as a run of header, line-item and footer rows
 * in one list. Each order has actions for tracking, cancelling and revoking a cancel. A search
 * stores the keyword, sets refreshing and asks the presenter for a page. showPage flattens the
 * returned orders into OrderItemModel rows, then replaces or appends the adapter's data depending
 * on refreshing. Refresh and load-more reuse the stored keyword, and action results, failures and
 * OrderStateEvent posts all lead back into refresh(). EventBus registration in initData is paired
 * with unregistration in onDestroy.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BasePageListActivity;
import com.miletro.miletro.event.OrderStateEvent;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.model.bean.OrderItemBottomModel;
import com.miletro.miletro.model.bean.OrderItemMiddleModel;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.model.bean.OrderItemTopModel;
import com.miletro.miletro.model.bean.OrderListBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.deliverGoods.adpater.OrderItemAdapter;
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverGoodsListSearchPresenter;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverDataContract;
import com.miletro.miletro.util.ACache;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.OptionDialog;
import com.miletro.commonlibrary.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View2 side of the deliver-data contract; the presenter field and the refreshing flag
 * come from BasePageListActivity.
 */
public class DeliverGoodsListSearchActivity extends BasePageListActivity<DeliverGoodsListSearchPresenter> implements DeliverDataContract.View2 {

    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rl_common)
    RecyclerView rlCommon;
    @BindView(R.id.mEasyRl)
    EasyRefreshLayout mEasyRl;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Created once in initData and kept for the activity's lifetime; showPage swaps or appends
     * rows on it rather than recreating it.
     */
    private OrderItemAdapter orderAdapter;
    /**
     * Rebuilt as a fresh list on every showPage call, so the list given to the adapter at creation
     * is not the one later pages fill.
     */
    List<OrderItemModel> orderItems = null;
    /**
     * Cache that holds the comma-separated cancel reasons; it is set in initData, before any row
     * click can read it.
     */
    ACache cache = null;
    /**
     * Last non-empty keyword accepted by searchOrders; onRefresh and onLoadMore send it again so
     * later pages match the first. It stays null until the first accepted search.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_search;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initView() {
        // Dependency injection fills the presenter used by every load, cancel and revoke request
        // below.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // 触摸列表时隐藏软键盘
          rlCommon.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View view, MotionEvent motionEvent) {
                  KeyboardUtils.hideSoftInput(DeliverGoodsListSearchActivity.this);
                  // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                  // and handles clicks after the keyboard is hidden.
                  return false;
              }
          });

        // Registered so OrderStateEvent posts trigger refresh() while this screen is alive; the
        // matching unregister is in onDestroy.
        EventBusUtils.register(this);
        initRefreshLayout(mEasyRl);
        orderItems = new ArrayList<>();
        // The screen starts empty with no keyword, so pull-to-refresh is turned off and a search
        // must supply a keyword first.
        mEasyRl.setEnablePullToRefresh(false);
        cache = ACache.get(activity);
        etKeyword.setHint(R.string.search_info_text);

        // The adapter is bound to the initial empty list; later rows reach it only through
        // setNewData or addData in showPage.
        orderAdapter = new OrderItemAdapter(orderItems);
        rlCommon.setLayoutManager(new LinearLayoutManager(this));
        rlCommon.setAdapter(orderAdapter);
        orderAdapter.setOnOrderItemClickListener(new OrderItemAdapter.OnOrderItemClickListener() {
            @Override
            public void onChildClick(int key, OrderListBean orderBean, long orderStatus) {
                if (R.id.tv_see_logistics == key) {
                    // Status 3 or an exploded order opens the per-shipment screen with only the
                    // uuid, and that screen loads its own data; every other order goes straight to
                    // the single tracking list.
                    if (3 == orderStatus || 1 == orderBean.getIs_explode()) {
                        Intent deliverPartGoods = new Intent(DeliverGoodsListSearchActivity.this, DeliverPartGoodsActivity.class);
                        deliverPartGoods.putExtra("uuid", orderBean.getUuid());
                        startActivity(deliverPartGoods);
                    } else {
                        // Copies the list bean's fields into a detail bean so ExpressListActivity
                        // can start without fetching the order again; the express and item lists
                        // come from normlist.
                        OrderDetailBean detailBean = new OrderDetailBean();
                        OrderDetailBean.InfoBean infoBean = new OrderDetailBean.InfoBean();
                        infoBean.setAddress(orderBean.getAddress());
                        infoBean.setArea(orderBean.getArea());
                        infoBean.setCity(orderBean.getCity());
                        infoBean.setCreate_time(orderBean.getCreate_time());
                        infoBean.setDelivery_time(orderBean.getDelivery_time());
                        infoBean.setFreight(orderBean.getFreight());
                        infoBean.setId(orderBean.getId());
                        infoBean.setIs_send(orderBean.getIs_send());
                        infoBean.setMobile(orderBean.getMobile());
                        infoBean.setName(orderBean.getName());
                        infoBean.setPrice(orderBean.getPrice());
                        infoBean.setProvince(orderBean.getProvince());
                        infoBean.setReason(orderBean.getReason());
                        infoBean.setReject(orderBean.getReject());
                        infoBean.setRemark(orderBean.getRemark());
                        infoBean.setScan_num(orderBean.getScan_num());
                        infoBean.setStatus(orderBean.getStatus());
                        infoBean.setSeller_id(orderBean.getSeller_id());
                        infoBean.setTemplate_id(orderBean.getTemplate_id());
                        infoBean.setUid(orderBean.getUid());
                        infoBean.setUuid(orderBean.getUuid());
                        infoBean.setDelivery_comid(orderBean.getDelivery_comid());
                        infoBean.setDelivery_code(orderBean.getDelivery_code());

                        detailBean.setInfo(infoBean);
                        detailBean.setExpress(orderBean.getNormlist().getExpress());
                        detailBean.setItem(orderBean.getNormlist().getItem());
                        ExpressListActivity.start2(activity, detailBean);
                    }
                } else if (R.id.tv_cancel_order == key) {
                    // Cancel reasons are read as one comma-separated string, so "a,b,c" gives
                    // three options; if nothing was cached the tap does nothing and no dialog
                    // appears.
                    String cancel_reason = cache.getAsString("order_cancel_options");
                    if (cancel_reason == null) {
                        return;
                    }
                    String[] strings = cancel_reason.split(",");
                    OptionDialog optionDialog = new OptionDialog(activity, R.layout.dialog_confirm_cancel, strings);
                    optionDialog.setCancelable(true);
                    optionDialog.setOnOptionSelectListener(new OptionDialog.OnOptionSelectListener() {
                        @Override
                        public void onCancel() {
                            if (optionDialog != null) {
                                optionDialog.dismiss();
                            }
                        }

                        @Override
                        public void onConfirm(String option) {

                            // Status 9 goes through applyCancelOrder and status 1 through
                            // cancelOrder, both with the chosen reason; any other status sends
                            // nothing but still closes the dialog.
                            if (9 == orderStatus) {
                                applyCancelOrder(orderBean.getUuid(), option);
                            } else if (1 == orderStatus) {
                                cancelOrder(orderBean.getUuid(), option);
                            }

                            optionDialog.dismiss();
                        }
                    });
                    optionDialog.show();
                } else if (R.id.tv_cancel_revoke == key) {
                    // The dialog is not cancelable, so it can only be left through its cancel or
                    // confirm button.
                    CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
                    commonDialog.setCancelable(false);
                    commonDialog.setText(R.id.tv_dialog_title, getString(R.string.cancel_revoke_str));
                    commonDialog.setText(R.id.tv_dialog_describe, getString(R.string.order_cancel_revoke_str));
                    commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commonDialog != null) {
                                commonDialog.dismiss();
                            }
                        }
                    });
                    commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Revoking reuses the presenter's cancelOrder request, told apart by
                            // the cancel flag set in revokeCancelOrder.
                            revokeCancelOrder(orderBean.getUuid());
                            commonDialog.dismiss();

                        }
                    });
                    commonDialog.show();
                }
            }

            @Override
            public void onItemClick(OrderListBean orderBean) {
                // A tap on the row outside the action buttons opens the detail screen for that
                // order's uuid.
                OrderDetailActivity.start(DeliverGoodsListSearchActivity.this, orderBean.getUuid(), 2);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // The back arrow and the search text share this handler and are told apart by view id.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            searchOrders(etKeyword.getText().toString());
        }
    }

    @OnEditorAction(R.id.et_keyword)
    public boolean searchByKeyword(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions keeps
        // the editor's default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索的时候隐藏软键盘
            // 搜索功能
            searchOrders(etKeyword.getText().toString());

            return true;
        }

        return false;
    }

    private void searchOrders(String orderKeyword) {
        // Empty input shows a toast and leaves the previous keyword, list and refreshing flag
        // untouched.
        if (StringUtils.isNull(orderKeyword)) {
            ToastUtils.showToast(getString(R.string.keyword_empty));
            return;
        }
        keyword = orderKeyword;
        // refreshing makes showPage replace the adapter data instead of appending, so results for
        // a new keyword never mix with old rows.
        refreshing = true;
        KeyboardUtils.hideSoftInput(this);
        Map<String, Object> map = new HashMap<>();
        map.put("search", orderKeyword);
        // The page number comes from the base class's getNextPage, the same source that onRefresh
        // and onLoadMore use.
        map.put("page", getNextPage());
        presenter.loadOrders(map, true);
    }

    @Override
    public void showPage(PageBean page) {
        // A fresh list per page, because setNewData and addData receive this list; reusing it
        // would hand earlier rows to the adapter again.
        orderItems = new ArrayList<>();
        // Passes the page to the base class's onDataLoaded before the rows are built.
        onDataLoaded(page);
        List<OrderListBean> dataList = page.getData();
        if (dataList != null && dataList.size() > 0) {
            // Each order becomes one header row (type 1), one middle row (type 2) per child spec
            // or per childless item, and one footer row (type 3). Example: item A (stock 2, two
            // children) and item B (stock 3, no children) give a header, two A rows, one B row and
            // a footer with sumStock 5.
            for (OrderListBean bean : dataList) {
                OrderItemModel itemModel = new OrderItemModel();
                OrderItemTopModel orderItemTopModel = new OrderItemTopModel();
                orderItemTopModel.setOrderState(bean.getStatus());
                orderItemTopModel.setUserName(bean.getName());
                orderItemTopModel.setSendType(bean.getIs_send());
                orderItemTopModel.setGoodBean(bean);
                orderItemTopModel.setCreateTime(bean.getCreate_time());
                itemModel.setShowType(1);
                itemModel.setData(orderItemTopModel);
                orderItems.add(itemModel);
                List<OrderItemBean> items = bean.getNormlist().getItem();
                // sumStock adds each item's own stock, not its children's, and starts again at
                // zero for every order.
                int sumStock = 0;
                if (items != null && items.size() > 0) {
                    for (OrderItemBean item : items) {
                        sumStock += item.getStock();
                        if (item.getChild() != null && item.getChild().size() > 0) {
                            List<OrderItemBean.ChildBean> childs = item.getChild();
                            for (OrderItemBean.ChildBean child : childs) {
                                OrderItemModel itemModel2 = new OrderItemModel();
                                OrderItemMiddleModel orderItemMiddleModel = new OrderItemMiddleModel();
                                // Attribute names are shown slash-separated, so "red,XL" becomes
                                // "red/XL"; each child row carries the child's own stock.
                                orderItemMiddleModel.setComposer_attr_name(child.getComposer_attr_name().replace(",", "/"));
                                orderItemMiddleModel.setComposer_attr_stock(child.getStock());
                                orderItemMiddleModel.setItemlistBean(item);
                                orderItemMiddleModel.setGoodBean(bean);
                                itemModel2.setShowType(2);
                                itemModel2.setData(orderItemMiddleModel);
                                orderItems.add(itemModel2);
                            }
                        } else {
                            OrderItemModel itemModel2 = new OrderItemModel();
                            OrderItemMiddleModel orderItemMiddleModel = new OrderItemMiddleModel();
                            orderItemMiddleModel.setItemlistBean(item);
                            orderItemMiddleModel.setGoodBean(bean);
                            itemModel2.setShowType(2);
                            itemModel2.setData(orderItemMiddleModel);
                            orderItems.add(itemModel2);
                        }
                    }
                }

                OrderItemModel itemModel3 = new OrderItemModel();
                OrderItemBottomModel bottomModel = new OrderItemBottomModel();
                bottomModel.setOrderState(bean.getStatus());
                bottomModel.setGoodBean(bean);
                bottomModel.setSumStock(sumStock);
                itemModel3.setShowType(3);
                itemModel3.setData(bottomModel);
                orderItems.add(itemModel3);
            }
            // When refreshing is true the page replaces the list; otherwise its rows are appended
            // after the ones already shown.
            if (refreshing) {
                orderAdapter.setNewData(orderItems);
            } else {
                orderAdapter.addData(orderItems);
            }
        } else {
            // An empty page sets the empty view; a new search also clears the previous rows.
            if (refreshing) {
                orderAdapter.setNewData(orderItems);
            }
            // The empty view is set only when a page comes back empty; a non-empty page leaves any
            // empty view set earlier as it is.
            orderAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        }

    }

    @Override
    public void showSuccess(String message) {
        // Success and failure both end in refresh(), so the same path runs whatever the outcome.
        refresh();
    }

    @Override
    public void showFailure(String message) {
        refresh();
    }

    @Override
    protected void onRefresh() {
        Map<String, Object> map = new HashMap<>();
        // Sends the stored keyword, which is still null if no search has been accepted yet.
        map.put("search", keyword);
        map.put("page", getNextPage());
        presenter.loadOrders(map, true);
    }

    @Override
    protected void onLoadMore() {
        // Sends the same request shape as onRefresh; whether showPage appends or replaces depends
        // on the refreshing flag when the page arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("search", keyword);
        map.put("page", getNextPage());
        presenter.loadOrders(map, true);
    }

    /**
     * Sends the order uuid together with the reason chosen in the option dialog.
     */
    private void cancelOrder(String uuid, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("reason", msg);
        presenter.cancelOrder(map);
    }

    /**
     * Takes the same parameters as cancelOrder but goes through the presenter's applyCancelOrder;
     * it is used for status 9 orders.
     */
    private void applyCancelOrder(String uuid, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("reason", msg);
        presenter.applyCancelOrder(map);
    }

    private void revokeCancelOrder(String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        // The cancel value "1", sent with no reason, is what separates a revoke from a plain
        // cancel on the same presenter call.
        map.put("cancel", "1");
        presenter.cancelOrder(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateChange(OrderStateEvent event) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus stops holding this activity once it is
        // destroyed.
        EventBusUtils.unregister(this);
    }
}
