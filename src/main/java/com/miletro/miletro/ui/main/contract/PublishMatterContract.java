package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.UploadTokenBean;

/**
 * Publishing a post: the upload token for its media, then the post itself.
 */
public interface PublishMatterContract {

    interface PublishMatterView extends MvpView {

        /**
         * @param message the server's message for the new post
         */
        void onPublishSuccess(String message);

        void onUploadToken(UploadTokenBean bean);
    }

    interface Presenter<V extends PublishMatterView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
