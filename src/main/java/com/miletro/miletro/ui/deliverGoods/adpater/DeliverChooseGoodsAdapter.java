/*
 * Fills each row of the deliverable-goods list from a DeliverChooseGoodsModel, which pairs a goods
 * bean with the quantity chosen so far. convert sets the title, stock text and image, and picks
 * between the spec entry and the number controls by has_vid. It also registers the tappable child
 * views so the adapter's child-click listener receives the taps; the adapter itself never changes
 * the number.
 */
package com.miletro.miletro.ui.deliverGoods.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Goods that can be delivered. A goods with specs (has_vid 1) shows the spec entry rl_spec_area
 * and, once some are in the cart, their count in tv_select_num ("99+" above 99); any other goods
 * shows the -, number and + controls (iv_minus, tv_goods_num, iv_add), whose icons show their
 * limits at 0 and at full stock.
 */
public class DeliverChooseGoodsAdapter extends BaseQuickAdapter<DeliverChooseGoodsModel, BaseViewHolder> {

    /**
     * Tinted once in the constructor and shared by all rows; the limit icons are set by resource
     * id instead.
     */
    private Drawable addIcon;
    private Drawable removeIcon;

    public DeliverChooseGoodsAdapter(Context context, List<DeliverChooseGoodsModel> data) {
        super(R.layout.item_deliver_choose_goods, data);
        addIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_add));
        removeIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_remove));
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsModel item) {
        DeliverChooseGoodsBean goods = item.getGoodsBean();
        helper.setText(R.id.tv_goods_title, goods.getItem_title());
        helper.setText(R.id.tv_goods_stock, String.format(mContext.getString(R.string.goods_stock_str), String.valueOf(goods.getStock())));
        ImageLoaderUtils.loadImage(mContext, goods.getImg_url(), (ImageView) helper.getView(R.id.iv_goods_img));
        // Only has_vid 1 counts as having specs; any other value gets the number controls.
        boolean hasSpec = goods.getHas_vid() == 1;
        helper.getView(R.id.rl_spec_area).setVisibility(hasSpec ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_num_area).setVisibility(hasSpec ? View.GONE : View.VISIBLE);
        int num = item.getNum();
        if (hasSpec) {
            TextView badge = helper.getView(R.id.tv_select_num);
            badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            // A count of 120 shows "99+", while 99 shows "99".
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            helper.addOnClickListener(R.id.rl_spec_area);
        } else {
            helper.setText(R.id.tv_goods_num, String.valueOf(num));
            ImageView minus = helper.getView(R.id.iv_minus);
            ImageView add = helper.getView(R.id.iv_add);
            // At 0 the minus shows its limit icon, but the click is still registered below.
            if (num <= 0) {
                minus.setImageResource(R.drawable.icon_order_num_remove_limit);
            } else {
                minus.setImageDrawable(removeIcon);
            }
            // With stock 5 the plus turns to its limit icon at 5; with stock 0 both icons show
            // limits from the start.
            if (num >= goods.getStock()) {
                add.setImageResource(R.drawable.icon_order_num_add_limit);
            } else {
                add.setImageDrawable(addIcon);
            }
            // Listeners are added on each bind, so taps on all three views reach the child-click
            // listener, even on limit icons.
            helper.addOnClickListener(R.id.iv_minus);
            helper.addOnClickListener(R.id.tv_goods_num);
            helper.addOnClickListener(R.id.iv_add);
        }
    }
}
