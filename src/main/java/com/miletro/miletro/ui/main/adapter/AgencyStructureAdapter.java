/*
 * Binds agent rows and turns a row tap into a call to the listener with the row's index in the
 * data list.
 */
package com.miletro.miletro.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 代理商结构列表 (AgencyListActivity): each row shows an agent's avatar, name and level; a tap
 * hands the row's position to the listener, which opens that agent's own list.
 */
public class AgencyStructureAdapter extends BaseQuickAdapter<AgentlistBean, BaseViewHolder> {

    private final ItemClickListener itemClickListener;

    public AgencyStructureAdapter(List<AgentlistBean> data, ItemClickListener itemClickListener) {
        super(R.layout.item_agency_structure, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AgentlistBean item) {
        // A null avatar, name or group becomes empty text instead of reaching the loader or the
        // TextView.
        ImageLoaderUtils.loadAvatar(mContext, StringUtils.nullToEmpty(item.getAvatar()), (ImageView) helper.getView(R.id.iv_structure_avatar));
        helper.setText(R.id.tv_structure_name, StringUtils.nullToEmpty(item.getShowName()));
        helper.setText(R.id.tv_structure_level, StringUtils.nullToEmpty(item.getGroup()));
        // A new click listener is set on each bind, so a recycled row never keeps the previous
        // item's listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, minus the header count: with one header,
                    // the row at layout position 3 reports 2. With a null listener, taps do
                    // nothing.
                    itemClickListener.onItemClick(v, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
