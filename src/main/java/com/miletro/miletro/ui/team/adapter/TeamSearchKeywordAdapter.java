/*
 * Lists past search keywords, one TeamSearchKeyWordBean per item_search_keyword row, showing only
 * the keyword text.
 */
package com.miletro.miletro.ui.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.TeamSearchKeyWordBean;

import java.util.List;

/**
 * 团队搜索的历史关键字.
 */
public class TeamSearchKeywordAdapter extends BaseQuickAdapter<TeamSearchKeyWordBean, BaseViewHolder> {

    public TeamSearchKeywordAdapter(List<TeamSearchKeyWordBean> data) {
        super(R.layout.item_search_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSearchKeyWordBean item) {
        // Unlike the other team adapters, this one sets the keyword as returned, without
        // StringUtils.nullToEmpty.
        helper.setText(R.id.tv_keyword, item.getKeyWord());
    }
}
