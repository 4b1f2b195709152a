/*
 * Looks up a user from the given parameters through DataManager and hands the resulting
 * CheckUserInfoBean to the step-two view. The request runs through applySchedulers and
 * handleResult, so onNext receives the bean itself rather than a response wrapper. The
 * subscription goes to addDisposable.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.CheckUserInfoBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.register.contract.ApplyStepTwoContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 申请页面二: looks up the upline by phone.
 */
public class ApplyStepTwoPresenter extends BasePresenter<ApplyStepTwoContract.ApplyStepTwoView> implements ApplyStepTwoContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ApplyStepTwoPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params username (the upline's phone)
     */
    @Override
    public void checkUserInfo(Map<String, Object> params) {
        // No response code is checked here. The view is called only after CommonSubscriber's
        // onNext has run with a bean.
        addDisposable(dataManager.checkUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<CheckUserInfoBean>(mView) {
                    @Override
                    public void onNext(CheckUserInfoBean checkUserInfoBean) {
                        super.onNext(checkUserInfoBean);
                        mView.onCheckUserInfo(checkUserInfoBean);
                    }
                }));
    }
}
