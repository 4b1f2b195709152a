package com.miletro.miletro.ui.deliverGoods.adpater;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Scanned goods of one batch, one row per item id with its number. The row of the last added or
 * removed goods (bean.isColor()) is highlighted; its tv_scan_num (gone in the layout) shows the
 * "+ n" / "- n" hint, which ScanGoodsBottomDialog fills and fades.
 */
public class ScanGoodsAdapter extends BaseQuickAdapter<ScanDeliverGoodsBean, BaseViewHolder> {

    public ScanGoodsAdapter(List<ScanDeliverGoodsBean> data) {
        super(R.layout.item_scan_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanDeliverGoodsBean item) {
        ScanDeliverGoodsBean.ItemBean goods = item.getItem();
        helper.setText(R.id.tv_goods_title, goods.getTitle());
        helper.setText(R.id.tv_goods_num, "x" + goods.getNum());
        ImageLoaderUtils.loadImage(mContext, goods.getImg_url(), (ImageView) helper.getView(R.id.iv_goods_img));
        int color = item.isColor() ? R.color.theme_bg_blue : R.color.text;
        ((TextView) helper.getView(R.id.tv_goods_title)).setTextColor(mContext.getResources().getColor(color));
        ((TextView) helper.getView(R.id.tv_goods_num)).setTextColor(mContext.getResources().getColor(color));
    }
}
