/*
 * Binds the flattened order list and turns taps back into orders. Each order is spread over
 * several OrderItemModel rows whose data is a top, middle or bottom model. convert casts that data
 * by showType, so each row's type and data class must agree. The constructor wires both the
 * whole-row click and the action-button clicks. orderOf maps each tap to the OrderListBean that
 * all of an order's rows share, and the tap goes to the one OnOrderItemClickListener. With no
 * listener set, taps are dropped.
 */
package com.miletro.miletro.ui.deliverGoods.adpater;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.OrderItemBean;
import com.miletro.miletro.model.bean.OrderItemBottomModel;
import com.miletro.miletro.model.bean.OrderItemMiddleModel;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.model.bean.OrderItemTopModel;
import com.miletro.miletro.model.bean.OrderListBean;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Order rows: each order is a top row (receiver, time, state), one middle row per goods or spec
 * and a bottom row (goods count and the actions its state allows). The row layout holds the three
 * parts; showType picks the one shown.
 * States: 1 待发货 (cancel), 9 待审核 (apply to cancel), 10 取消申请中 (withdraw the application),
 * 2 已发货 and 3 部分发货 (logistics), 4 已关闭.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderItemModel, BaseViewHolder> {

    /**
     * Single listener: setting another replaces it, and null turns taps off.
     */
    private OnOrderItemClickListener onOrderItemClickListener;

    public OrderItemAdapter(List<OrderItemModel> data) {
        super(R.layout.item_order_list, data);
        // A tap on any row of an order, whether top, middle or bottom, reports the same order.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOrderItemClickListener != null) {
                    onOrderItemClickListener.onItemClick(orderOf(getItem(position)));
                }
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOrderItemClickListener != null) {
                    OrderListBean order = orderOf(getItem(position));
                    // The status passed is read from the order bean, not from the row model's copy
                    // of the state.
                    onOrderItemClickListener.onChildClick(view.getId(), order, order.getStatus());
                }
            }
        });
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.onOrderItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemModel item) {
        // A type outside 1 to 3 hides all three parts and binds nothing, leaving an empty row.
        int type = item.getShowType();
        show(helper, R.id.ll_order_top, type == 1);
        show(helper, R.id.ll_order_middle, type == 2);
        show(helper, R.id.ll_order_bottom, type == 3);
        if (type == 1) {
            OrderItemTopModel top = (OrderItemTopModel) item.getData();
            helper.setText(R.id.tv_order_name, top.getUserName());
            helper.setText(R.id.tv_order_time, top.getCreateTime());
            // An unlisted state shows a blank label, because stateText returns an empty string for
            // it.
            helper.setText(R.id.tv_order_state, stateText(top.getOrderState()));
        } else if (type == 2) {
            OrderItemMiddleModel middle = (OrderItemMiddleModel) item.getData();
            OrderItemBean goods = middle.getItemlistBean();
            // A spec row shows the spec and its own number; a goods without specs its stock.
            boolean isSpec = middle.getComposer_attr_name() != null;
            helper.setText(R.id.tv_goods_spec, isSpec ? middle.getComposer_attr_name() : "");
            // A spec row with stock 2 shows "x2"; a plain goods with stock 5 shows "x5".
            helper.setText(R.id.tv_goods_count, "x" + (isSpec ? middle.getComposer_attr_stock() : goods.getStock()));
            ImageLoaderUtils.loadImage(mContext, goods.getImg_url(), (android.widget.ImageView) helper.getView(R.id.iv_goods_img));
        } else if (type == 3) {
            OrderItemBottomModel bottom = (OrderItemBottomModel) item.getData();
            int state = bottom.getOrderState();
            // goods_sum takes one string argument, so a sum of 7 is passed as "7".
            helper.setText(R.id.tv_goods_total, String.format(mContext.getString(R.string.goods_sum), String.valueOf(bottom.getSumStock())));
            // Partly delivered orders also offer logistics; state 4 and any unlisted state show no
            // action.
            show(helper, R.id.tv_see_logistics, state == 2 || state == 3);
            show(helper, R.id.tv_cancel_order, state == 1 || state == 9);
            show(helper, R.id.tv_cancel_revoke, state == 10);
            // All three listeners are registered even when their buttons are gone; a gone view
            // takes no taps, so only the shown actions report.
            helper.addOnClickListener(R.id.tv_see_logistics);
            helper.addOnClickListener(R.id.tv_cancel_order);
            helper.addOnClickListener(R.id.tv_cancel_revoke);
        }
    }

    /**
     * Parts and actions not shown take no space.
     */
    private static void show(BaseViewHolder helper, int viewId, boolean visible) {
        helper.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each known state maps to a string resource; any other code gives an empty string.
     */
    private String stateText(int state) {
        switch (state) {
            case 1:
                return mContext.getString(R.string.order_wait_deliver);
            case 2:
                return mContext.getString(R.string.order_complete_deliver);
            case 3:
                return mContext.getString(R.string.order_part_deliver);
            case 4:
                return mContext.getString(R.string.order_closed);
            case 9:
                return mContext.getString(R.string.order_wait_check);
            case 10:
                return mContext.getString(R.string.order_cancel_applying);
            default:
                return "";
        }
    }

    /**
     * Every row type carries its order.
     */
    private static OrderListBean orderOf(OrderItemModel item) {
        Object data = item.getData();
        if (data instanceof OrderItemTopModel) {
            return ((OrderItemTopModel) data).getGoodBean();
        } else if (data instanceof OrderItemMiddleModel) {
            return ((OrderItemMiddleModel) data).getGoodBean();
        }
        // Data that is neither a top nor a middle model is cast as a bottom model, so any other
        // class throws here.
        return ((OrderItemBottomModel) data).getGoodBean();
    }

    /**
     * Implemented by the list screens; onChildClick gets the status so the screen can choose
     * between cancelling and applying to cancel.
     */
    public interface OnOrderItemClickListener {
        /**
         * viewId is the tapped action (tv_see_logistics, tv_cancel_order, tv_cancel_revoke).
         */
        void onChildClick(int viewId, OrderListBean orderBean, long status);

        /**
         * A tap on a row body, with that row's order.
         */
        void onItemClick(OrderListBean orderBean);
    }
}
