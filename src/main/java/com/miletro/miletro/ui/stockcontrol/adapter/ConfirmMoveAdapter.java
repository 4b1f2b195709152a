/*
 * Fills each confirm-move row from a chosen-goods entry. The title and image come from the wrapped
 * goods bean, with null strings shown as empty.
 */
package com.miletro.miletro.ui.stockcontrol.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.DeliverChooseGoodsModel;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 确认移库的商品行：名称和移库数量.
 */
public class ConfirmMoveAdapter extends BaseQuickAdapter<DeliverChooseGoodsModel, BaseViewHolder> {

    public ConfirmMoveAdapter(int layoutResId, List<DeliverChooseGoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverChooseGoodsModel item) {
        helper.setText(R.id.tv_goods_title, StringUtils.nullToEmpty(item.getGoodsBean().getItem_title()));
        // String concatenation turns the int count into text; for example, a num of 3 shows as x3.
        helper.setText(R.id.tv_goods_num, "x" + item.getNum());
        ImageLoaderUtils.loadImage(mContext, StringUtils.nullToEmpty(item.getGoodsBean().getImg_url()), (ImageView) helper.getView(R.id.iv_goods));
    }
}
