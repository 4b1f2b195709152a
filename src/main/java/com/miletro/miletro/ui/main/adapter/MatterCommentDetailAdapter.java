/*
 * Binds a post row. The post type picks either a video cover or the picture grid, and the
 * logged-in user decides whether the delete button shows. A tap on a comment becomes a reply
 * MatterCommentConfig handed to the presenter.
 */
package com.miletro.miletro.ui.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.CommentItemBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.MatterCommentConfig;
import com.miletro.miletro.ui.main.activity.MatterCenterImagePreviewActivity;
import com.miletro.miletro.ui.main.presenter.MatterCommentPresenter;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.CommentListView;
import com.miletro.miletro.widget.nineimage.NineGridView;

import android.widget.ImageView;

import java.util.List;

/**
 * A post with its pictures or video, like/share counts and comments. Taps on the author (iv_logo),
 * the video (iv_play), delete (tv_del, own posts only) and the action button (iv_function) go to
 * the item-child click listener; a long press on the text (tv_content) to the long-click one. A
 * tap on a comment opens the reply input through the presenter, a tap on a picture the preview.
 */
public class MatterCommentDetailAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    private final MatterCommentPresenter presenter;

    public MatterCommentDetailAdapter(List<MatterBean> data, MatterCommentPresenter presenter) {
        super(R.layout.item_matter_comment_detail, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MatterBean item) {
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(item.getContent()));
        // A null or empty text hides the view instead of leaving a blank line.
        helper.getView(R.id.tv_content).setVisibility(StringUtils.isNull(item.getContent()) ? View.GONE : View.VISIBLE);

        // Type "4" marks a video post: the grid is hidden, and only the first photo is used, as
        // the cover.
        boolean isVideo = "4".equals(item.getType());
        boolean hasPictures = item.getPhoto_url() != null && item.getPhoto_url().size() > 0;
        NineGridView nineGridView = helper.getView(R.id.nine_grid);
        helper.getView(R.id.rl_video).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            nineGridView.setVisibility(View.GONE);
            if (hasPictures) {
                ImageLoaderUtils.loadImage(mContext, item.getPhoto_url().get(0), (ImageView) helper.getView(R.id.iv_video_cover));
            }
        } else {
            nineGridView.setVisibility(hasPictures ? View.VISIBLE : View.GONE);
            nineGridView.setImageUrls(item.getPhoto_url());
            // A tap on a picture opens the preview at that picture's index within the post.
            nineGridView.setOnImageItemClickListener(new NineGridView.OnImageItemClickListener() {
                @Override
                public void onImageItemClick(int index) {
                    MatterCenterImagePreviewActivity.start(mContext, item, index);
                }
            });
        }

        // The delete button shows only when a user is logged in and their uid equals the post's
        // uid.
        boolean isOwn = LoginBean.getInstance() != null && LoginBean.getInstance().getUid() != null
                && LoginBean.getInstance().getUid() == item.getUid();
        helper.getView(R.id.tv_del).setVisibility(isOwn ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikes()));
        helper.setText(R.id.tv_share_num, String.valueOf(item.getShare()));
        // The more-comments link shows only when comment_more is exactly 1.
        helper.getView(R.id.tv_comment_more).setVisibility(item.getComment_more() == 1 ? View.VISIBLE : View.GONE);

        // These clicks are not handled here. They reach the item-child click and long-click
        // listeners set on the adapter, and the view id tells them apart.
        helper.addOnClickListener(R.id.iv_logo)
                .addOnClickListener(R.id.iv_play)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_function)
                .addOnLongClickListener(R.id.tv_content);

        CommentListView commentList = helper.getView(R.id.commentList);
        // The comment list is bound again on every call, together with a new listener tied to this
        // item.
        commentList.setDatas(item.getComment_list());
        commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                // The comment is taken from the item's own list by the tapped index.
                CommentItemBean comment = item.getComment_list().get(commentPosition);
                MatterCommentConfig config = new MatterCommentConfig();
                // The post's index is read at tap time, minus header rows, so it matches the data
                // list after rows move: with one header, adapter position 4 gives 3.
                config.matterPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                config.commentPosition = commentPosition;
                config.commentType = MatterCommentConfig.Type.REPLY;
                config.commentId = comment.getId();
                config.replyUser = new MatterCommentConfig.User();
                config.replyUser.setName(comment.getName());
                // Only the presenter receives the config; this adapter keeps no reply state.
                presenter.setCommentConfig(config);
            }
        });
    }
}
