/*
 * Binds each cart row: the goods title, the chosen count, and minus and add icons that switch to
 * their limit images when the count is at zero or at the item's stock. The two tinted icons are
 * built once in the constructor and shared by every row. Taps on the minus, count and add views go
 * out through the BaseQuickAdapter child-click listener.
 */
package com.miletro.miletro.ui.stockcontrol.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 移库购物车弹窗（MoveGoodsBottomDialog）的行：名称和数量步进器
 * (iv_car_minus / tv_car_goods_num / iv_car_add); the dialog handles the child clicks.
 */
public class ShopListAdapter extends BaseQuickAdapter<DeliverChooseGoodsModel, BaseViewHolder> {

    /**
     * Tinted once per adapter and reused by every bound row, so convert does no drawable work for
     * the enabled state.
     */
    private Drawable addIcon;
    private Drawable removeIcon;

    public ShopListAdapter(Context context, List<DeliverChooseGoodsModel> data) {
        super(R.layout.item_shop_car_goods, data);
        addIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_add));
        removeIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_remove));
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsModel item) {
        int num = item.getNum();
        helper.setText(R.id.tv_car_goods_title, StringUtils.nullToEmpty(item.getGoodsBean().getItem_title()));
        helper.setText(R.id.tv_car_goods_num, String.valueOf(num));
        ImageView ivMinus = helper.getView(R.id.iv_car_minus);
        ImageView ivAdd = helper.getView(R.id.iv_car_add);
        // A count of 0 or below shows the limit icon: num 0 gives the limit image, and num 1 gives
        // the tinted removeIcon. The else branch matters because a recycled view keeps the image
        // set for its previous row.
        if (num <= 0) {
            ivMinus.setImageResource(R.drawable.icon_order_num_remove_limit);
        } else {
            ivMinus.setImageDrawable(removeIcon);
        }
        // With stock 5, a num of 5 or more shows the add limit icon and a num of 4 shows the
        // tinted one. getGoodsBean() must be non-null here and on the title line.
        if (num >= item.getGoodsBean().getStock()) {
            ivAdd.setImageResource(R.drawable.icon_order_num_add_limit);
        } else {
            ivAdd.setImageDrawable(addIcon);
        }
        // The counting itself is done by whoever handles these child clicks, not in this adapter.
        helper.addOnClickListener(R.id.iv_car_minus)
                .addOnClickListener(R.id.iv_car_add)
                .addOnClickListener(R.id.tv_car_goods_num);
    }
}
