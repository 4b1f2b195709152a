/*
 * Shows one order's goods split by shipment: a block of items still waiting to ship, then for each
 * shipped batch a goods block followed by a logistics row. initData sends the uuid from the intent
 * to the presenter. showPartGoods builds the row list and only then creates and attaches the
 * adapter. Row taps either copy a batch's carrier id and tracking code to the clipboard, or open
 * ExpressListActivity with a detail bean built from the order info and the tapped batch.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.model.bean.DeliverPartGoodsBean;
import com.miletro.miletro.model.bean.DeliverPartGoodsShowBean;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.ui.deliverGoods.adpater.DeliverPartGoodsAdapter;
import com.miletro.miletro.ui.deliverGoods.presenter.DeliverPartGoodsPresenter;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverPartGoodsContract;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the presenter's result through showPartGoods, from DeliverPartGoodsContract.View2.
 */
public class DeliverPartGoodsActivity extends BaseActivity<DeliverPartGoodsPresenter> implements DeliverPartGoodsContract.View2 {

    @BindView(R.id.rv_deliver_goods)
    RecyclerView rvDeliverGoods;
    DeliverPartGoodsAdapter partGoodsAdapter;
    /**
     * Filled by showPartGoods; the click handler indexes it by adapter position, so its order must
     * match the adapter's rows.
     */
    List<OrderItemModel> orderItems = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_part_deliver_goods;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {

        orderItems = new ArrayList<>();

        // DeliverGoodsListSearchActivity puts this extra when an order has status 3 or is
        // exploded.
        String uuid = getIntent().getStringExtra("uuid");
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        presenter.loadPartGoods(map, true);
    }

    @Override
    public void showPartGoods(DeliverPartGoodsBean bean) {
        // A null bean still reaches the adapter setup below, which then shows an empty list.
        if (bean != null) {
            if (bean.getItem() != null && bean.getItem().size() > 0) {
                //待发货的商品
                OrderItemModel orderItem1 = new OrderItemModel();
                // Pending goods form a single type-2 row whose sum is their total stock (stocks 1
                // and 4 give 5), and no logistics row follows it.
                orderItem1.setShowType(2);
                DeliverPartGoodsShowBean deliverPartGoodsShow1 = new DeliverPartGoodsShowBean();
                deliverPartGoodsShow1.setShowStatus(getString(R.string.order_wait_deliver));
                deliverPartGoodsShow1.setItems(bean.getItem());
                int count1 = 0;

                for (DeliverPartGoodsBean.Item item : bean.getItem()) {
                    count1 += item.getStock();
                }
                deliverPartGoodsShow1.setGoodsSum(count1);
                orderItem1.setData(deliverPartGoodsShow1);
                orderItems.add(orderItem1);
            }

            // Each shipped batch adds a type-2 goods row followed by a type-3 logistics row, so
            // every type-3 row sits directly after its own batch's goods row.
            if (bean.getExplode_send() != null && bean.getExplode_send().size() > 0) {

                for (DeliverPartGoodsBean.ExplodeSend send : bean.getExplode_send()) {
                    OrderItemModel orderItem2 = new OrderItemModel();
                    orderItem2.setShowType(2);
                    DeliverPartGoodsShowBean deliverPartGoodsShow2 = new DeliverPartGoodsShowBean();
                    deliverPartGoodsShow2.setShowStatus(getString(R.string.order_complete_deliver));
                    int count2 = 0;
                    for (DeliverPartGoodsBean.Item item : send.getItem()) {
                        count2 += item.getStock();
                    }
                    deliverPartGoodsShow2.setGoodsSum(count2);
                    deliverPartGoodsShow2.setItems(send.getItem());
                    orderItem2.setData(deliverPartGoodsShow2);
                    orderItems.add(orderItem2);

                    OrderItemModel orderItem3 = new OrderItemModel();
                    orderItem3.setShowType(3);
                    DeliverPartGoodsShowBean deliverPartGoodsShow3 = new DeliverPartGoodsShowBean();
                    deliverPartGoodsShow3.setDelivery_code(send.getDelivery_code());
                    deliverPartGoodsShow3.setDelivery_comid(send.getDelivery_comid());
                    orderItem3.setData(deliverPartGoodsShow3);
                    orderItems.add(orderItem3);
                }
            }

        }

        // The adapter and its click listener are set up only after the response has been turned
        // into rows.
        partGoodsAdapter = new DeliverPartGoodsAdapter(orderItems);
        rvDeliverGoods.setLayoutManager(new LinearLayoutManager(this));
        rvDeliverGoods.setAdapter(partGoodsAdapter);
        partGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int key = view.getId();
                if (R.id.tv_copy_logistics_info == key) {
                    StringBuilder result = new StringBuilder();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the carrier id and the tracking code on separate lines only when both
                    // are non-empty; otherwise an empty string is copied and the toast still
                    // shows.
                    if (orderItems != null && orderItems.size() > 0 && orderItems.get(position) != null &&
                            orderItems.get(position).getData() != null) {
                        DeliverPartGoodsShowBean data = (DeliverPartGoodsShowBean) orderItems.get(position).getData();
                        if (data != null && !StringUtils.isNull(data.getDelivery_code()) && !StringUtils.isNull(data.getDelivery_comid())) {
                            result.append(data.getDelivery_comid() + "\n");
                            result.append(data.getDelivery_code());
                        }
                    }
                    cmb.setText(result.toString());
                    ToastUtils.showToast(R.string.copy_ok);

                } else if (R.id.tv_delivery_odd_num == key) {

                    // Order fields come from the response's info block, while the carrier and the
                    // code come from the tapped row.
                    OrderDetailBean detailBean = new OrderDetailBean();
                    OrderDetailBean.InfoBean infoBean = new OrderDetailBean.InfoBean();
                    infoBean.setAddress(bean.getInfo().getAddress());
                    infoBean.setArea(bean.getInfo().getArea());
                    infoBean.setCity(bean.getInfo().getCity());
                    infoBean.setCreate_time(bean.getInfo().getCreate_time());
                    infoBean.setDelivery_time(bean.getInfo().getDelivery_time());
                    infoBean.setFreight(bean.getInfo().getFreight());
                    infoBean.setId(bean.getInfo().getId());
                    infoBean.setIs_send(bean.getInfo().getIs_send());
                    infoBean.setMobile(bean.getInfo().getMobile());
                    infoBean.setName(bean.getInfo().getName());
                    infoBean.setPrice(bean.getInfo().getPrice());
                    infoBean.setProvince(bean.getInfo().getProvince());
                    infoBean.setReason(bean.getInfo().getReason());
                    infoBean.setReject(bean.getInfo().getReject());
                    infoBean.setRemark(bean.getInfo().getRemark());
                    infoBean.setScan_num(bean.getInfo().getScan_num());
                    infoBean.setStatus(bean.getInfo().getStatus());
                    infoBean.setSeller_id(bean.getInfo().getSeller_id());
                    infoBean.setTemplate_id(bean.getInfo().getTemplate_id());
                    infoBean.setUid(bean.getInfo().getUid());
                    infoBean.setUuid(bean.getInfo().getUuid());

                    DeliverPartGoodsShowBean data = (DeliverPartGoodsShowBean) orderItems.get(position).getData();
                    infoBean.setDelivery_comid(data.getDelivery_comid());
                    infoBean.setDelivery_code(data.getDelivery_code());

                    detailBean.setInfo(infoBean);

                    // The express list holds only this row's tracking code.
                    List<String> express = new ArrayList<>();
                    express.add(data.getDelivery_code());
                    detailBean.setExpress(express);

                    // A logistics row (type 3) has no items, so items are read from the goods row
                    // just above it, which belongs to the same batch.
                    if (orderItems.get(position).getShowType() == 3) {
                        data = (DeliverPartGoodsShowBean) orderItems.get(position - 1).getData();
                    }

                    List<OrderItemBean> item = new ArrayList<>();
                    // Only stock and image URL are carried over into each OrderItemBean.
                    for (int i = 0; i < data.getItems().size(); i++) {
                        OrderItemBean itemList = new OrderItemBean();
                        itemList.setStock(data.getItems().get(i).getStock());
                        itemList.setImg_url(data.getItems().get(i).getImg_url());
                        item.add(itemList);
                    }

                    detailBean.setItem(item);

                    ExpressListActivity.start2(activity, detailBean);

                }
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
