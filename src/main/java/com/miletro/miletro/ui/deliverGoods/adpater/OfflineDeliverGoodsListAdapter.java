/*
 * Binds the offline delivery records. Every row uses one layout holding a header part and a goods
 * part, and convert shows one of them by showType. The data object's class depends on the row
 * kind: OfflineDeliverGoodsTopBean for headers and OfflineOrderListBean.ItemBean for goods. The
 * code that builds the list must therefore pair each showType with the matching bean, or the cast
 * fails.
 */
package com.miletro.miletro.ui.deliverGoods.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.OfflineDeliverGoodsTopBean;
import com.miletro.miletro.model.bean.OfflineOrderListBean;
import com.miletro.miletro.model.bean.OrderItemModel;
import com.miletro.miletro.util.ImageLoaderUtils;

import java.util.List;

/**
 * Offline delivery records: a type 1 row heads each order (receiving agent and time), and a type
 * 2 row shows one of its goods with the number delivered.
 */
public class OfflineDeliverGoodsListAdapter extends BaseQuickAdapter<OrderItemModel, BaseViewHolder> {

    /**
     * Both row kinds share item_offline_deliver_goods, so recycling never mixes layouts.
     */
    public OfflineDeliverGoodsListAdapter(List<OrderItemModel> data) {
        super(R.layout.item_offline_deliver_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemModel item) {
        // Every showType other than 1 is treated as a goods row, and its data must then be a goods
        // bean.
        boolean isTop = item.getShowType() == 1;
        helper.getView(R.id.ll_offline_top).setVisibility(isTop ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_offline_goods).setVisibility(isTop ? View.GONE : View.VISIBLE);
        if (isTop) {
            OfflineDeliverGoodsTopBean top = (OfflineDeliverGoodsTopBean) item.getData();
            helper.setText(R.id.tv_name, top.getName());
            helper.setText(R.id.tv_group_title, top.getGroup_title());
            helper.setText(R.id.tv_create_time, top.getCreate_time());
            // The avatar goes through the avatar loader, while goods pictures below use the plain
            // image loader.
            ImageLoaderUtils.loadAvatar(mContext, top.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        } else {
            OfflineOrderListBean.ItemBean goods = (OfflineOrderListBean.ItemBean) item.getData();
            helper.setText(R.id.tv_goods_title, goods.getTitle());
            // The delivered number is prefixed with x, so a number of 3 shows as "x3".
            helper.setText(R.id.tv_goods_num, "x" + goods.getNum());
            ImageLoaderUtils.loadImage(mContext, goods.getImg_url(), (ImageView) helper.getView(R.id.iv_goods_img));
        }
    }
}
