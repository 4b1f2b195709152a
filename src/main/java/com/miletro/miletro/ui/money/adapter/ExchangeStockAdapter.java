/*
 * Lists the exchangeable goods, each with a chosen count. convert() draws the name, price and
 * count and picks the minus icon by whether the count is zero. It registers the count text and
 * both icons as child clicks. The adapter never changes a count itself; that is left to whoever
 * handles those child clicks.
 */
package com.miletro.miletro.ui.money.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.SelectExchangeStockModel;
import com.miletro.miletro.util.DrawableUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 余额兑换库存: the goods with their chosen count; the count and the +/- icons are child clicks
 * handled by ExchangeStockActivity.
 */
public class ExchangeStockAdapter extends BaseQuickAdapter<SelectExchangeStockModel, BaseViewHolder> {

    /**
     * These are tinted once in the constructor and shared by every row, instead of being tinted on
     * each bind.
     */
    private Drawable plusDrawable, minusDrawable;

    public ExchangeStockAdapter(Context context, int layoutResId, List<SelectExchangeStockModel> data) {
        super(layoutResId, data);
        plusDrawable = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_add));
        minusDrawable = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_remove));
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectExchangeStockModel item) {
        ImageView minus = helper.getView(R.id.iv_minus);
        ImageView add = helper.getView(R.id.iv_add);
        add.setImageDrawable(plusDrawable);
        // A count of 0 swaps in the limit icon, but the minus click stays registered below at zero
        // as well.
        if (item.getNum() == 0) {
            minus.setImageResource(R.drawable.icon_order_num_remove_limit);
        } else {
            minus.setImageDrawable(minusDrawable);
        }
        // The count is turned into text with + "", because an int passed to setText would be taken
        // as a string resource id.
        helper.setText(R.id.tv_goods_name, item.getExChangeStockBean().getItem_title())
                .setText(R.id.tv_goods_price, "￥" + item.getExChangeStockBean().getMy_price())
                .setText(R.id.tv_goods_num, item.getNum() + "")
                .addOnClickListener(R.id.tv_goods_num)
                .addOnClickListener(R.id.iv_minus)
                .addOnClickListener(R.id.iv_add);
    }
}
