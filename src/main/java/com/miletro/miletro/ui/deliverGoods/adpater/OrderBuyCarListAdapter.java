/*
 * Binds cart rows, each holding a chosen goods and the number picked for it. The number controls
 * only change their icons here. Taps on minus, number and plus are passed to the adapter's
 * item-child click listener, so its owner changes the count and refreshes the row. The enabled
 * icons are tinted once when the adapter is built and shared by every row.
 */
package com.miletro.miletro.ui.deliverGoods.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Cart rows of OrderBuyCarDialog: goods, chosen specs and the -, number and + controls
 * (iv_car_minus, tv_car_goods_num, iv_car_add), whose icons show their limits at 0 and at full
 * stock.
 */
public class OrderBuyCarListAdapter extends BaseQuickAdapter<DeliverChooseGoodsModel, BaseViewHolder> {

    /**
     * Tinted once in the constructor and reused by every bind, so binding a row never tints a new
     * drawable.
     */
    private Drawable addIcon;
    private Drawable removeIcon;

    public OrderBuyCarListAdapter(Context context, List<DeliverChooseGoodsModel> data) {
        super(R.layout.item_order_buy_car, data);
        addIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_add));
        removeIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_remove));
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsModel item) {
        DeliverChooseGoodsBean goods = item.getGoodsBean();
        helper.setText(R.id.tv_car_goods_title, goods.getItem_title());
        // A missing or empty spec string leaves the spec line blank.
        helper.setText(R.id.tv_car_goods_spec, TextUtils.isEmpty(goods.getSpecNames()) ? "" : goods.getSpecNames());
        helper.setText(R.id.tv_car_goods_num, String.valueOf(item.getNum()));
        ImageLoaderUtils.loadImage(mContext, goods.getImg_url(), (ImageView) helper.getView(R.id.iv_car_goods_img));
        ImageView minus = helper.getView(R.id.iv_car_minus);
        ImageView add = helper.getView(R.id.iv_car_add);
        // A number of zero or below shows the minus at its limit.
        if (item.getNum() <= 0) {
            minus.setImageResource(R.drawable.icon_order_num_remove_limit);
        } else {
            minus.setImageDrawable(removeIcon);
        }
        // With stock 5, a number of 5 turns the plus to its limit icon, while 4 keeps the tinted
        // one.
        if (item.getNum() >= goods.getStock()) {
            add.setImageResource(R.drawable.icon_order_num_add_limit);
        } else {
            add.setImageDrawable(addIcon);
        }
        // The listeners are set whatever the icons show, so a tap at a limit still reaches the
        // listener, and the listener has to check the bounds itself.
        helper.addOnClickListener(R.id.iv_car_minus);
        helper.addOnClickListener(R.id.tv_car_goods_num);
        helper.addOnClickListener(R.id.iv_car_add);
    }
}
