/*
 * Fills one row of the agent price list for each good: the image, title and spec names, one price
 * line per agent level, and a spec icon. The icon is shown only when the good has attributes. Taps
 * on the icon are sent to the adapter's child-click listener, so the screen decides what a tap
 * does.
 */
package com.miletro.miletro.ui.goods.adapter;

import android.widget.ImageView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.GoodsBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 代理价格表: one row per good with its first spec summary and one price line per agent level;
 * the spec icon (iv_select_spec) is a child click that opens the full spec list.
 */
public class GoodsListPriceAdapter extends BaseQuickAdapter<DeliverChooseGoodsBean, BaseViewHolder> {

    public GoodsListPriceAdapter(int layoutResId, List<DeliverChooseGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsBean item) {
        ImageLoaderUtils.loadImage(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.iv_goods_img));
        // Builds one line per level, with a line break between lines and none after the last.
        StringBuilder prices = new StringBuilder();
        List<GoodsBean.GroupPrice> groupPrices = item.getGroupPrice();
        if (groupPrices != null) {
            for (int i = 0; i < groupPrices.size(); i++) {
                if (i > 0) {
                    prices.append("\n");
                }
                GoodsBean.GroupPrice groupPrice = groupPrices.get(i);
                // For levels Gold at 12.5 and Silver with no price, the text is "Gold:
                // ￥12.5\nSilver: ￥". A null price leaves the amount blank instead of showing
                // "null".
                prices.append(groupPrice.getTitle()).append(": ￥")
                        .append(groupPrice.getPrice() == null ? "" : groupPrice.getPrice());
            }
        }
        // A null or empty attribute list hides the icon.
        boolean hasSpec = item.getAttr() != null && item.getAttr().size() > 0;
        // The click listener is registered whether or not the icon is visible.
        helper.setText(R.id.tv_goods_title, item.getItem_title())
                .setText(R.id.tv_goods_spec, item.getSpecNames() == null ? "" : item.getSpecNames())
                .setText(R.id.tv_goods_price, prices.toString())
                .setVisible(R.id.iv_select_spec, hasSpec)
                .addOnClickListener(R.id.iv_select_spec);
    }
}
