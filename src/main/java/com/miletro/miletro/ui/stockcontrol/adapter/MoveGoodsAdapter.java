/*
 * Binds each goods row for choosing what to move. It shows the title, the stock and the chosen
 * count, and picks the stepper icons by comparing the count with the stock. The authorization
 * entry's visibility is read from the shared SwitchBean on every bind. The four tappable children
 * are registered so the adapter's child-click listener receives them.
 */
package com.miletro.miletro.ui.stockcontrol.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.util.DrawableUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 选择移库商品的行：名称、库存、数量步进器（iv_minus / tv_goods_num / iv_add）和授权入口
 * iv_to_authorization（只在商品授权开关打开时显示）. The screen handles the child clicks.
 */
public class MoveGoodsAdapter extends BaseQuickAdapter<DeliverChooseGoodsModel, BaseViewHolder> {

    /**
     * Tinted once in the constructor and shared by every row, rather than tinted on each bind.
     */
    private Drawable addIcon;
    private Drawable removeIcon;

    public MoveGoodsAdapter(Context context, int layoutResId, List<DeliverChooseGoodsModel> data) {
        super(layoutResId, data);
        addIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_add));
        removeIcon = DrawableUtils.tintDrawable(context, context.getResources().getDrawable(R.drawable.icon_order_num_remove));
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsModel item) {
        int stock = item.getGoodsBean().getStock();
        int num = item.getNum();
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getGoodsBean().getItem_title()));
        helper.setText(R.id.tv_goods_stock, mContext.getString(R.string.stock_count, String.valueOf(stock)));
        helper.setText(R.id.tv_goods_num, String.valueOf(num));
        ImageLoaderUtils.loadImage(mContext, StringUtils.nullToEmpty(item.getGoodsBean().getImg_url()), (ImageView) helper.getView(R.id.iv_goods));
        ImageView ivMinus = helper.getView(R.id.iv_minus);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        if (num <= 0) {
            ivMinus.setImageResource(R.drawable.icon_order_num_remove_limit);
        } else {
            ivMinus.setImageDrawable(removeIcon);
        }
        // Reaching the stock shows the limit add icon. For example, stock 5 with num 5 shows the
        // normal minus and limit add icons, and stock 0 with num 0 shows both limit icons. The
        // icons change only the look: clicks on both buttons are still reported.
        if (num >= stock) {
            ivAdd.setImageResource(R.drawable.icon_order_num_add_limit);
        } else {
            ivAdd.setImageDrawable(addIcon);
        }
        SwitchBean switchBean = SwitchBean.getInstance();
        // Hidden when no SwitchBean is loaded, when it has no product_authorization entry, or when
        // that entry is disabled.
        helper.setVisible(R.id.iv_to_authorization, switchBean != null && switchBean.getProduct_authorization() != null
                && !switchBean.getProduct_authorization().isDisable());
        helper.addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_minus)
                .addOnClickListener(R.id.iv_to_authorization)
                .addOnClickListener(R.id.tv_goods_num);
    }
}
