package com.miletro.miletro.ui.goods.adapter;

import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.GoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分享弹窗: the agent levels to pick one price list from; the picked one is drawn selected.
 */
public class GoodsListAgentAdapter extends BaseQuickAdapter<GoodsBean.GroupPrice, BaseViewHolder> {

    public GoodsListAgentAdapter(int layoutResId, List<GoodsBean.GroupPrice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.GroupPrice item) {
        TextView levelView = helper.getView(R.id.tv_grade);
        levelView.setText(item.getTitle());
        levelView.setSelected(item.isSelect());
    }
}
