package com.miletro.miletro.ui.stockcontrol.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 代理商选择列表. A row shows its letter title when it starts a new letter group; while searching
 * (the head row carries the search flag) only the first row shows a "search result" title. The
 * check mark follows the row's select flag (single choice in the offline-deliver picker).
 */
public class ChooseAgencyAdapter extends BaseQuickAdapter<AgentlistBean, BaseViewHolder> {

    public ChooseAgencyAdapter(int layoutResId, List<AgentlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentlistBean item) {
        int position = mData.indexOf(item);
        boolean searching = mData.size() > 0 && mData.get(0).isSearch();
        if (searching) {
            helper.setVisible(R.id.tv_letter, position == 0);
            helper.setText(R.id.tv_letter, mContext.getString(R.string.search_result));
        } else {
            boolean newGroup = position <= 0
                    || !StringUtils.nullToEmpty(item.getLetter()).equals(StringUtils.nullToEmpty(mData.get(position - 1).getLetter()));
            helper.setVisible(R.id.tv_letter, newGroup && !StringUtils.isNull(item.getLetter()));
            helper.setText(R.id.tv_letter, StringUtils.nullToEmpty(item.getLetter()));
        }
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getShowName()));
        helper.setText(R.id.tv_level, StringUtils.nullToEmpty(item.getGroup()));
        helper.setVisible(R.id.iv_select, item.isSelect());
        ImageLoaderUtils.loadAvatar(mContext, StringUtils.nullToEmpty(item.getAvatar()), (ImageView) helper.getView(R.id.civ_avatar));
    }
}
