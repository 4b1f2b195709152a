/*
 * Binds a post row of the feed. Video posts (type "4") show a cover in the video area, and other
 * posts show the picture grid. Both paths open MatterCenterImagePreviewActivity for the item.
 */
package com.miletro.miletro.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.ui.main.activity.MatterCenterImagePreviewActivity;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.nineimage.NineGridView;

import java.util.List;

/**
 * One row per post: author, text, the pictures (or a video's cover, with the play mark) and the
 * like/share counts. A tap on a picture or the cover opens the preview.
 */
public class MatterListAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    public MatterListAdapter(List<MatterBean> data) {
        super(R.layout.item_home_matter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatterBean item) {
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(item.getContent()));
        helper.getView(R.id.tv_content).setVisibility(StringUtils.isNull(item.getContent()) ? View.GONE : View.VISIBLE);
        // A post counts as having pictures only if photo_url is non-null and non-empty.
        boolean hasPicture = item.getPhoto_url() != null && item.getPhoto_url().size() > 0;
        boolean isVideo = "4".equals(item.getType());
        NineGridView nineGridView = helper.getView(R.id.nine_grid);
        nineGridView.setVisibility(hasPicture && !isVideo ? View.VISIBLE : View.GONE);
        // For a video post the grid gets null instead of the photos, which serve only as the
        // cover.
        nineGridView.setImageUrls(isVideo ? null : item.getPhoto_url());
        // The grid listener is set on every row, whether the grid is visible or not.
        nineGridView.setOnImageItemClickListener(new NineGridView.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(int index) {
                MatterCenterImagePreviewActivity.start(mContext, item, index);
            }
        });
        helper.getView(R.id.fl_video).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A video row without photos loads no cover here.
        if (isVideo && hasPicture) {
            ImageLoaderUtils.loadImage(mContext, item.getPhoto_url().get(0), (ImageView) helper.getView(R.id.iv_cover));
        }
        // The cover opens the preview at index 0, the photo the cover was loaded from.
        helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatterCenterImagePreviewActivity.start(mContext, item, 0);
            }
        });
        // The counts go through String.valueOf, so 0 shows as "0" rather than hiding the view.
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikes()));
        helper.setText(R.id.tv_share_num, String.valueOf(item.getShare()));
    }
}
