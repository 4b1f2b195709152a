/*
 * Presenter for the first application page. Each method starts one DataManager request, schedules
 * it with RxSchedulers.applySchedulers, registers it through addDisposable, and hands the result
 * to one view callback. The SMS flow takes two calls in order: getVerifyTime brings a server time
 * that the view turns into the stoken, and then sendVerifyCode sends the code. checkUserRegistered
 * reports the phone's state, validateCode checks the code and returns the application state, and
 * checkIsChangePwd reports whether the initial password was changed. Every request but
 * sendVerifyCode goes through handleResult; that one reads the raw CommonResponse.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.register.contract.ApplyStepOneContract;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.StringUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * 申请页面一: registration state of the phone, SMS code, code check.
 */
public class ApplyStepOnePresenter extends BasePresenter<ApplyStepOneContract.View> implements ApplyStepOneContract.Presenter {

    /**
     * Single source of all six requests; set by the injected constructor.
     */
    private DataManager dataManager;

    @Inject
    public ApplyStepOnePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 获取省市数据, kept by the screen for the city picker of step three
     */
    @Override
    public void loadAreaData() {
        // Area json is loaded with false as the second CommonSubscriber argument, unlike the other
        // requests.
        addDisposable(dataManager.getAreaJson()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String area) {
                        super.onNext(area);
                        // Results that StringUtils.isNull reports as null never reach
                        // onAreaDataSaved.
                        if (!StringUtils.isNull(area)) {
                            mView.onAreaDataSaved(area);
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码
     *
     * @param params mobile, stoken, telcode
     */
    @Override
    public void sendVerifyCode(Map<String, Object> params) {
        // No handleResult here, so onNext gets the full response, including code and msg.
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 is success. Any other value, for example 0, shows msg as a toast
                        // and stops the count-down.
                        if (response.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.onCountDownStop();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On a failed request the count-down stops too, but only if mView is still
                        // set; super.onError runs first.
                        if (mView != null) {
                            mView.onCountDownStop();
                        }
                    }
                }));
    }

    /**
     * 获取时间戳 (for the stoken of the SMS request)
     *
     * @param params mobile
     */
    @Override
    public void getVerifyTime(Map<String, Object> params) {
        // The time is handed to onVerifyTime; the view needs it before it can call sendVerifyCode
        // with a stoken.
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<VerifyTimeBean>(mView) {
                    @Override
                    public void onNext(VerifyTimeBean verifyTimeBean) {
                        super.onNext(verifyTimeBean);
                        mView.onVerifyTime(verifyTimeBean);
                    }
                }));
    }

    /**
     * 是否已修改初始密码
     *
     * @param params username
     */
    @Override
    public void checkIsChangePwd(Map<String, Object> params) {
        // The answer goes to onIsChangePwd unchanged.
        addDisposable(dataManager.getIsChangePwd(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<IsChangePwdBean>(mView) {
                    @Override
                    public void onNext(IsChangePwdBean isChangePwdBean) {
                        super.onNext(isChangePwdBean);
                        mView.onIsChangePwd(isChangePwdBean);
                    }
                }));
    }

    /**
     * 手机号的注册/代理状态
     *
     * @param params username
     */
    @Override
    public void checkUserRegistered(Map<String, Object> params) {
        // Uses agentValidate. The view gets 1 for a new phone, 2 for an existing agent, and
        // another value for a phone that has applied.
        addDisposable(dataManager.agentValidate(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<AgentValidateBean>(mView) {
                    @Override
                    public void onNext(AgentValidateBean agentValidateBean) {
                        super.onNext(agentValidateBean);
                        mView.onAgentValidate(agentValidateBean);
                    }
                }));
    }

    /**
     * 校验验证码, answered with the state of the agent application
     *
     * @param params username, code, telcode
     */
    @Override
    public void validateCode(Map<String, Object> params) {
        // The code check runs through agentAudit, so a correct code comes back as the state of the
        // application.
        addDisposable(dataManager.agentAudit(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<AgentAuditBean>(mView) {
                    @Override
                    public void onNext(AgentAuditBean agentAuditBean) {
                        super.onNext(agentAuditBean);
                        mView.onAgentAudit(agentAuditBean);
                    }
                }));
    }
}
