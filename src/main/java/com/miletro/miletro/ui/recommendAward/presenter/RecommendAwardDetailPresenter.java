/*
 * Drives the reward detail screen by starting DataManager requests, switching threads through
 * RxSchedulers and subscribing a CommonSubscriber tied to the view. Each subscription is
 * registered with addDisposable so the base presenter holds it. Results go back to mView as reward
 * info, a processed or failed notice, or the id of a record marked read.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.recommendAward.contract.detail.RecommendAwardDetailPresenterContract;
import com.miletro.miletro.ui.recommendAward.contract.detail.RecommendAwardDetailView;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;

import java.util.Map;

public class RecommendAwardDetailPresenter extends BasePresenter<RecommendAwardDetailView>
        implements RecommendAwardDetailPresenterContract {

    DataManager dataManager;

    public RecommendAwardDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadRewardInfo(Map<String, Object> params) {
        // Because handleResult is applied, onNext receives the unwrapped info bean rather than a
        // response wrapper. The true flag is passed to CommonSubscriber along with the view.
        addDisposable(dataManager.getRewardInfo(params).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<RecommendAwardInfoBean>(mView, true) {
                    @Override
                    public void onNext(RecommendAwardInfoBean recommendAwardInfoBean) {
                        super.onNext(recommendAwardInfoBean);
                        RecommendAwardDetailPresenter.this.mView.showRewardInfo(recommendAwardInfoBean);
                    }
                }));
    }

    @Override
    public void processReward(Map<String, Object> params) {
        // There is no handleResult step here, so onNext sees the full CommonResponse and decides
        // success itself: code 1 reports success, and any other code passes the server message to
        // the view.
        addDisposable(dataManager.rewardProcess(params).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            RecommendAwardDetailPresenter.this.mView.onRewardProcessed();
                        } else {
                            RecommendAwardDetailPresenter.this.mView.showProcessError(commonResponse.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void markRead(final Map<String, Object> params) {
        addDisposable(dataManager.refreshRead(params).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<Object> objectCommonResponse) {
                        super.onNext(objectCommonResponse);
                        if (objectCommonResponse.getCode() == 1) {
                            // The id reported back is params "id" when that is non-null, otherwise
                            // "ext_id". With {ext_id: 7} the view gets "7", and with neither key
                            // String.valueOf yields "null". Codes other than 1 produce no
                            // callback.
                            RecommendAwardDetailPresenter.this.mView.onReadRefreshed(String.valueOf(
                                    params.get("id") == null ? params.get("ext_id") : params.get("id")));
                        }
                    }
                }));
    }

}
