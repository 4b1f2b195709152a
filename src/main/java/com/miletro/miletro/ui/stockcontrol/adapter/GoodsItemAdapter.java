/*
 * Renders one stock row per goods bean, replacing a null title or image URL with an empty string
 * before binding.
 */
package com.miletro.miletro.ui.stockcontrol.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.GoodsBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 库存管理的商品行：图片、名称、库存数.
 */
public class GoodsItemAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsItemAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getItem_title()));
        // String.valueOf is needed because BaseViewHolder.setText with an int argument treats it
        // as a string resource id; for example, stock 12 must become the text 12.
        helper.setText(R.id.tv_goods_stock, String.valueOf(item.getStock()));
        ImageLoaderUtils.loadImage(mContext, StringUtils.nullToEmpty(item.getImg_url()), (ImageView) helper.getView(R.id.iv_goods));
    }
}
