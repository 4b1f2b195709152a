/*
 * Backs a post's detail screen: loading the post, liking, deleting, sharing, commenting, and
 * opening the comment input. The detail and new comments go through handleResult and reach the
 * view as beans. Like, delete and share read the raw CommonResponse and branch on code 1. Each
 * callback captures the caller's position and returns it unchanged, so the view can match the
 * answer to its row.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.CommentItemBean;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.MatterCommentConfig;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.main.contract.MatterCommentContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a post and sends the user's actions on it. Like, delete and share answer only with a
 * message; a failed one is shown as the server's message.
 */
public class MatterCommentPresenter extends BasePresenter<MatterCommentContract.MatterCommentView>
        implements MatterCommentContract.Presenter<MatterCommentContract.MatterCommentView> {

    /**
     * Request source, assigned only by the constructor.
     */
    private DataManager dataManager;

    public MatterCommentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params id: the post's id
     */
    public void getMatterDetail(HashMap<String, Object> params) {
        // Uses CommonSubscriber(mView) rather than (mView, false), so this request takes that
        // constructor's default for the loading dialog.
        addDisposable(dataManager.getMatterDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<MatterBean>(mView) {
                    @Override
                    public void onNext(MatterBean matterBean) {
                        super.onNext(matterBean);
                        mView.showMatter(matterBean);
                    }
                }));
    }

    /**
     * @param params id, cancel: the current islike (1 takes the like back)
     */
    public void likeMatter(Map<String, Object> params, final int position) {
        addDisposable(dataManager.likeMatter(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, false) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 sends the message and position to onLikeSuccess. Any other code
                        // shows the server's message as a toast instead.
                        if (response.getCode() == 1) {
                            mView.onLikeSuccess(response.getMsg(), position);
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    public void deleteMatter(Map<String, Object> params, final int position) {
        addDisposable(dataManager.deleteMatter(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.onDeleteSuccess(response.getMsg(), position);
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    public void shareMatter(Map<String, Object> params, final int position) {
        addDisposable(dataManager.shareMatter(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, false) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.onShareSuccess(response.getMsg(), position);
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params mid, muid, content, pid (replies only)
     */
    public void sendComment(Map<String, Object> params, final int position) {
        // The created comment comes back through handleResult as a CommentItemBean, paired with
        // the caller's position. The params are not checked here.
        addDisposable(dataManager.addComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<CommentItemBean>(mView) {
                    @Override
                    public void onNext(CommentItemBean comment) {
                        super.onNext(comment);
                        mView.onCommentSuccess(comment, position);
                    }
                }));
    }

    /**
     * Opens the comment input for the post (and comment) in config.
     */
    public void setCommentConfig(MatterCommentConfig config) {
        // With no view attached the call does nothing. It always passes true, so this method only
        // opens the input and never closes it.
        if (mView != null) {
            mView.showCommentInput(true, config);
        }
    }
}
