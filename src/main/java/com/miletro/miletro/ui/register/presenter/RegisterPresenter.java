/*
 * Offers the requests for binding a WeChat account to a phone number: fetch a verify time, send an
 * SMS code, and bind. getVerifyTime and sendVerifyCode subscribe to the raw CommonResponse, treat
 * code 1 as success and otherwise show the server message. bindWechat instead uses handleResult
 * and receives a LoginBean. A successful bind stores that bean as the current login before the
 * view is told.
 */
package com.miletro.miletro.ui.register.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.register.contract.RegisterContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述 微信账号绑定手机号的Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private DataManager dataManager;

    @Inject
    public RegisterPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Without handleResult the whole response reaches onNext, so the code must be checked here.
     * Any code other than 1, including 0 or a negative one, ends in a toast and no verify-time
     * callback.
     */
    public void getVerifyTime(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.onVerifyTimeResult(response.getData());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码
     *
     * @param params mobile, stoken, telcode
     */
    public void sendVerifyCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // A refused send cancels the countdown along with the toast, so the view
                        // does not keep waiting on a code that was never sent.
                        if (response.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.cancelCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error on the stream also cancels the countdown. The null check skips
                        // that when no view is attached.
                        super.onError(t);
                        if (mView != null) {
                            mView.cancelCountDown();
                        }
                    }
                }));
    }

    /**
     * 绑定微信到手机号账号
     *
     * @param params type, openid, mobile, code, telcode
     */
    public void bindWechat(Map<String, Object> params) {
        addDisposable(dataManager.bindThird(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The bean becomes the static current login before onBindSuccess, so the
                        // view's handler already sees it through LoginBean.
                        LoginBean.setLoginBean(loginBean);
                        mView.onBindSuccess(loginBean);
                    }
                }));
    }
}
