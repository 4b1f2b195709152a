/*
 * Renders each GroupBean of TeamLocationBean as an item_team_location row that shows the level
 * title and its head count.
 */
package com.miletro.miletro.ui.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.TeamLocationBean;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 团队分布的行：级别名称和人数.
 */
public class TeamLocationAdapter extends BaseQuickAdapter<TeamLocationBean.GroupBean, BaseViewHolder> {

    public TeamLocationAdapter(List<TeamLocationBean.GroupBean> data) {
        super(R.layout.item_team_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamLocationBean.GroupBean item) {
        helper.setText(R.id.tv_level_title, StringUtils.nullToEmpty(item.getTitle()));
        // The count is converted with String.valueOf, while the title goes through
        // StringUtils.nullToEmpty first.
        helper.setText(R.id.tv_level_num, String.valueOf(item.getNum()));
    }
}
