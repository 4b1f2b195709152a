/*
 * Renders TeamMemberBean rows in item_team_member with name, title and avatar, built on
 * CommonRefreshAdapter.
 */
package com.miletro.miletro.ui.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.component.CommonRefreshAdapter;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 团队成员行（搜索结果、全部成员）：头像、名称、级别.
 */
public class TeamSearchListAdapter extends CommonRefreshAdapter<TeamMemberBean> {

    public TeamSearchListAdapter(List<TeamMemberBean> data) {
        super(R.layout.item_team_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {
        // Each string passes through StringUtils.nullToEmpty. The avatar view is fetched from the
        // holder and cast to ImageView for ImageLoaderUtils.loadAvatar.
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getShowName()));
        helper.setText(R.id.tv_level, StringUtils.nullToEmpty(item.getTitle()));
        ImageLoaderUtils.loadAvatar(mContext, StringUtils.nullToEmpty(item.getAvatar()), (ImageView) helper.getView(R.id.civ_avatar));
    }
}
