/*
 * Presenter for step one of the application. Each method starts one DataManager request, runs it
 * through RxSchedulers.applySchedulers, registers the subscription with addDisposable, and passes
 * the result to mView in a CommonSubscriber. The SMS flow needs two calls in order: getCode
 * fetches a server time, the view turns it into the stoken, and then sendVerifyCode sends it. All
 * requests except sendVerifyCode also go through handleResult; that one reads the raw
 * CommonResponse code itself.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.register.contract.ApplyForUserOneContract;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StringUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * 申请第一步: SMS code and login with it.
 */
public class ApplyForUserOnePresenter extends BasePresenter<ApplyForUserOneContract.ApplyForUserOneView> implements ApplyForUserOneContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ApplyForUserOnePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 获取省市数据
     */
    @Override
    public void loadData() {
        // Built with false as the second CommonSubscriber argument, unlike the other requests
        // here.
        addDisposable(dataManager.getAreaJson()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String area) {
                        super.onNext(area);
                        // A result that StringUtils.isNull reports as null is dropped, so saveArea
                        // is not called with it.
                        if (!StringUtils.isNull(area)) {
                            mView.saveArea(area);
                        }
                    }
                }));
    }

    /**
     * 获取时间戳 (for the stoken of the SMS request)
     */
    @Override
    public void getCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<VerifyTimeBean>(mView) {
                    @Override
                    public void onNext(VerifyTimeBean verifyTimeBean) {
                        super.onNext(verifyTimeBean);
                        mView.onVerifyTimeReceived(verifyTimeBean);
                    }
                }));
    }

    /**
     * 验证码登录, answered with the state of the phone
     *
     * @param params username, code
     */
    @Override
    public void login(Map<String, Object> params) {
        // Login is done through agentValidate. The view gets the phone's state: 1 new, 2 already
        // an agent, any other value applied.
        addDisposable(dataManager.agentValidate(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<AgentValidateBean>(mView) {
                    @Override
                    public void onNext(AgentValidateBean agentValidateBean) {
                        super.onNext(agentValidateBean);
                        mView.onAgentValidated(agentValidateBean);
                    }
                }));
    }

    /**
     * 发送短信验证码
     *
     * @param params mobile, stoken
     */
    @Override
    public void sendVerifyCode(Map<String, Object> params) {
        // No handleResult here, so onNext sees the whole CommonResponse with its code and msg.
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 means the SMS was sent. Any other code, for example 0, shows the
                        // server msg and resets the count-down.
                        if (response.getCode() == 1) {
                            mView.showCodeSentTip();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.resetCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The reset is skipped when mView is null. It runs after the base handling
                        // in super.onError.
                        if (mView != null) {
                            mView.resetCountDown();
                        }
                    }
                }));
    }
}
