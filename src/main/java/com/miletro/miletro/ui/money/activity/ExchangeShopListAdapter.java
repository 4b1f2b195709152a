/*
 * Binds SelectExchangeStockModel rows into item_move_goods_list, showing the item title, the
 * chosen quantity, and plus and minus icons whose look depends on whether the quantity is zero.
 * The tinted icons are built once in the constructor and shared by all rows. The adapter only
 * registers minus, plus and quantity as clickable child views, so the code that changes quantities
 * lives with whoever handles BaseQuickAdapter's child-click callback.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.miletro.miletro.util.DrawableUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeShopListAdapter extends BaseQuickAdapter<SelectExchangeStockModel, BaseViewHolder> {

    /**
     * Tinted once through DrawableUtils and reused for every row.
     */
    Drawable plusDrawable, minusDrawable;

    public ExchangeShopListAdapter(Context context, List<SelectExchangeStockModel> data) {
        super(R.layout.item_move_goods_list, data);
        plusDrawable = context.getResources().getDrawable(R.drawable.icon_order_num_add);
        plusDrawable = DrawableUtils.tintDrawable(context, plusDrawable);
        minusDrawable = context.getResources().getDrawable(R.drawable.icon_order_num_remove);
        minusDrawable = DrawableUtils.tintDrawable(context, minusDrawable);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectExchangeStockModel item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, SelectExchangeStockModel item) {
        ImageView carMinus = helper.getView(R.id.iv_car_minus);
        ImageView carAdd = helper.getView(R.id.iv_car_add);
        int num = item.getNum();
        //库存
        item.getExChangeStockBean().getStock();
        // A quantity of 0 shows the limit-style minus icon, and any other count shows the tinted
        // one; plus always uses the tinted icon.
        if (num == 0) {
            carMinus.setImageResource(R.drawable.icon_order_num_remove_limit);
            carAdd.setImageDrawable(plusDrawable);
        } else {
            carAdd.setImageDrawable(plusDrawable);
            carMinus.setImageDrawable(minusDrawable);
        }
        // The quantity text comes from getNum, and the three child views are registered for the
        // adapter's child-click listener.
        helper.setText(R.id.tv_car_good_name, item.getExChangeStockBean().getItem_title())
                .setText(R.id.tv_car_goods_num, item.getNum() + "")
                .addOnClickListener(R.id.iv_car_minus)
                .addOnClickListener(R.id.iv_car_add)
                .addOnClickListener(R.id.tv_car_goods_num);

    }
}
