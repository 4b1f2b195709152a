/*
 * Fetches the area list and submits the agent application through DataManager, reporting each
 * result to the step-three view. Both requests run the same chain, applySchedulers and then
 * handleResult, so each subscriber's onNext gets its payload type directly rather than a response
 * wrapper. The returned Disposable is handed to addDisposable.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.register.contract.ApplyStepThreeContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 申请页面三: area data for the city picker and the application itself.
 */
public class ApplyStepThreePresenter extends BasePresenter<ApplyStepThreeContract.ApplyStepThreeView> implements ApplyStepThreeContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ApplyStepThreePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void getAreaJson() {
        // The area list arrives as a raw JSON string and goes to the view unparsed. The extra
        // false passed to CommonSubscriber is the only difference from register's subscriber.
        addDisposable(dataManager.getAreaJson()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String areaJson) {
                        // super.onNext runs first, so CommonSubscriber's own handling happens
                        // before the view is told.
                        super.onNext(areaJson);
                        mView.onAreaJsonReceived(areaJson);
                    }
                }));
    }

    /**
     * 申请成为代理
     *
     * @param params username, agent_mobile, nickname, password, sex, city, province, telcode
     */
    @Override
    public void register(Map<String, Object> params) {
        // The map is sent exactly as given, with no keys checked or added here. The view receives
        // the returned share bean only through onNext.
        addDisposable(dataManager.register(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<OpenAgentWechatShareBean>(mView) {
                    @Override
                    public void onNext(OpenAgentWechatShareBean openAgentWechatShareBean) {
                        super.onNext(openAgentWechatShareBean);
                        mView.onRegisterSuccess(openAgentWechatShareBean);
                    }
                }));
    }
}
