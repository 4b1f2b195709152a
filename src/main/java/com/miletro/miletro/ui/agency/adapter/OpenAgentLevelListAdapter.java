/*
 * Adapter for the rows of the level picker dialog: each row shows a level's title, with null shown
 * as empty text, and hides the row's image.
 */
package com.miletro.miletro.ui.agency.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.AgencyLevelBean;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * 开通代理时可选的级别（级别弹窗中的行）.
 */
public class OpenAgentLevelListAdapter extends BaseQuickAdapter<AgencyLevelBean, BaseViewHolder> {

    public OpenAgentLevelListAdapter(int layoutResId, List<AgencyLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyLevelBean item) {
        helper.setText(R.id.tv_text, StringUtils.nullToEmpty(item.getTitle()));
        // The image view is hidden for every level, so rows built from this layout show text only.
        helper.setVisible(R.id.iv_image, false);
    }
}
