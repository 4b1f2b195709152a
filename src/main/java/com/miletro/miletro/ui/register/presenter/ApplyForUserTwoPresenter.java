/*
 * Sends the step-two profile to the server through DataManager.registerUser. Once the response
 * passes RxSchedulers.handleResult, the resulting share data goes to the view's
 * onWechatShareOpened, and the subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.register.contract.ApplyForUserTwoContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 申请第二步: registers the user.
 */
public class ApplyForUserTwoPresenter extends BasePresenter<ApplyForUserTwoContract.View> implements ApplyForUserTwoContract.Presenter {

    /**
     * Source of the register request; set once by the injected constructor.
     */
    private DataManager dataManager;

    @Inject
    public ApplyForUserTwoPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params username, nickname, password, sex, province, city
     */
    @Override
    public void registerUser(Map<String, Object> params) {
        // Params are passed to the request unchanged; the presenter adds no keys and checks none.
        addDisposable(dataManager.registerUser(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<OpenAgentWechatShareBean>(mView) {
                    @Override
                    public void onNext(OpenAgentWechatShareBean openAgentWechatShareBean) {
                        // The base onNext runs before the view callback.
                        super.onNext(openAgentWechatShareBean);
                        mView.onWechatShareOpened(openAgentWechatShareBean);
                    }
                }));
    }
}
