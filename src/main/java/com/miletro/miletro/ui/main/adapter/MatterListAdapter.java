package com.miletro.miletro.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.List;

/**
 * One row per post: author, text, the first picture (a video's cover, with the play mark) and the
 * like/share counts.
 */
public class MatterListAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    public MatterListAdapter(List<MatterBean> data) {
        super(R.layout.item_home_matter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterBean item) {
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(item.getContent()));
        helper.getView(R.id.tv_content).setVisibility(StringUtils.isNull(item.getContent()) ? View.GONE : View.VISIBLE);
        boolean hasPicture = item.getPhoto_url() != null && item.getPhoto_url().size() > 0;
        helper.getView(R.id.iv_cover).setVisibility(hasPicture ? View.VISIBLE : View.GONE);
        if (hasPicture) {
            ImageLoaderUtils.loadImage(mContext, item.getPhoto_url().get(0), (ImageView) helper.getView(R.id.iv_cover));
        }
        helper.setVisible(R.id.iv_play, "4".equals(item.getType()));
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikes()));
        helper.setText(R.id.tv_share_num, String.valueOf(item.getShare()));
    }
}
