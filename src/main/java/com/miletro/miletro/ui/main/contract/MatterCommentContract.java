package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.CommentItemBean;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.MatterCommentConfig;

/**
 * A post with its comments: like, share, delete and comment on it. Each result carries the post's
 * position in the list.
 */
public interface MatterCommentContract {

    interface MatterCommentView extends MvpView {

        void showMatter(MatterBean matterBean);

        void onLikeSuccess(String msg, int position);

        void onDeleteSuccess(String msg, int position);

        void onShareSuccess(String msg, int position);

        void onCommentSuccess(CommentItemBean comment, int position);

        /**
         * Opens (show true) or closes the comment input for the post and comment in config.
         */
        void showCommentInput(boolean show, MatterCommentConfig config);
    }

    interface Presenter<V extends MatterCommentView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
