/*
 * Loads one page of reward records for the list view. The DataManager request runs through the
 * shared scheduler and result-unwrapping transformers, and each page received is handed to the
 * view's showRewardList. The subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.recommendAward.contract.list.RecommendAwardListPresenterContract;
import com.miletro.miletro.ui.recommendAward.contract.list.RecommendAwardListView;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.miletro.miletro.model.http.CommonSubscriber;

import java.util.Map;

public class RecommendAwardListPresenter extends BasePresenter<RecommendAwardListView>
        implements RecommendAwardListPresenterContract {

    DataManager dataManager;

    public RecommendAwardListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadRewardList(Map<String, Object> params, boolean showLoading) {
        // showLoading is passed straight to CommonSubscriber, so each call decides it, unlike the
        // fixed flags used by the other presenters' calls.
        addDisposable(dataManager.getRewardList(params).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<RecommendAwardBean>>(mView, showLoading) {
                    @Override
                    public void onNext(PageBean<RecommendAwardBean> recommendAwardBeanPageBean) {
                        super.onNext(recommendAwardBeanPageBean);
                        RecommendAwardListPresenter.this.mView.showRewardList(recommendAwardBeanPageBean);
                    }
                }));
    }

}
