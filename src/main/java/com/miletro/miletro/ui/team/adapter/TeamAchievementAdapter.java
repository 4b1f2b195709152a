/*
 * Shows one TeamAchievementBean per item_team_achievement row, with name, group title, count and
 * avatar, built on CommonRefreshAdapter.
 */
package com.miletro.miletro.ui.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.TeamAchievementBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 团队业绩的行：成员和数量.
 */
public class TeamAchievementAdapter extends CommonRefreshAdapter<TeamAchievementBean> {

    public TeamAchievementAdapter(List<TeamAchievementBean> data) {
        super(R.layout.item_team_achievement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAchievementBean item) {
        // Each string passes through StringUtils.nullToEmpty. The number is shown through
        // String.valueOf, so a count of 12 appears as "12".
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getShowName()));
        helper.setText(R.id.tv_level, StringUtils.nullToEmpty(item.getGroup_title()));
        helper.setText(R.id.tv_num, String.valueOf(item.getNum()));
        // The avatar view is taken from the holder and cast to ImageView for
        // ImageLoaderUtils.loadAvatar.
        ImageLoaderUtils.loadAvatar(mContext, StringUtils.nullToEmpty(item.getAvatar()), (ImageView) helper.getView(R.id.civ_avatar));
    }
}
