/*
 * Handles the two network steps of publishing a matter. One request fetches an upload token and
 * gives it to the view through onUploadToken; submit sends the matter's fields and reports the
 * outcome. Both calls register their subscriptions with addDisposable and deliver their results on
 * the view. The view decides the order of the two calls, and nothing here passes the token on to
 * submit.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.main.contract.PublishMatterContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * The screen shows its own progress dialog, so neither request shows the loading dialog. A failed
 * request reaches the screen as showToast, which also closes that dialog.
 */
public class PublishMatterPresenter extends BasePresenter<PublishMatterContract.PublishMatterView>
        implements PublishMatterContract.Presenter<PublishMatterContract.PublishMatterView> {

    private DataManager dataManager;

    public PublishMatterPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params filename: "image" or "video"
     */
    public void requestUploadToken(Map<String, Object> params) {
        addDisposable(dataManager.getUpLoadToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<UploadTokenBean>(mView, false) {
                    @Override
                    public void onNext(UploadTokenBean uploadTokenBean) {
                        super.onNext(uploadTokenBean);
                        mView.onUploadToken(uploadTokenBean);
                    }
                }));
    }

    /**
     * Keys: model_id, type, content?, title, description, path?, video?.
     */
    public void submit(Map<String, Object> params) {
        addDisposable(dataManager.addMatter(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, false) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // This chain has no handleResult step, so onNext receives the whole
                        // CommonResponse and checks the code itself. A code of 1 calls
                        // onPublishSuccess with the server message; any other code, such as 0,
                        // shows that message as a toast.
                        if (response.getCode() == 1) {
                            mView.onPublishSuccess(response.getMsg());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
