/*
 * Serves both the first password setup and the SMS reset. It handles fetching the server time,
 * sending the SMS code and saving the new password. Unlike presenters that unwrap responses with
 * handleResult, each call here receives the whole CommonResponse and checks its code itself. Code
 * 1 means success; any other code shows the server's message as a toast. sendVerifyCode also calls
 * the view's cancelCountDown on failure, because the view starts its countdown before it sends.
 */
package com.miletro.miletro.ui.forgetPwd.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.forgetPwd.contract.ResetPwdContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述 设置/重置密码的Presenter
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ResetPwdPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 获取服务器时间, used for the SMS request's stoken
     */
    public void getVerifyTime(Map<String, Object> params) {
        // Sends only the params it is given. The forget-password screen passes an empty map.
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> response) {
                        super.onNext(response);
                        // Only code 1 forwards the data. On any other code the view gets the
                        // message and no onVerifyTimeResult call, so no SMS is sent.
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
     * @param params mobile, stoken
     */
    public void sendVerifyCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 confirms the send. The countdown that is already running is left
                        // to finish on its own.
                        if (response.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            // A rejected send stops the countdown so the user can ask for a new
                            // code right away.
                            mView.cancelCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first. The countdown is then cancelled only if a
                        // view is still attached.
                        super.onError(t);
                        if (mView != null) {
                            mView.cancelCountDown();
                        }
                    }
                }));
    }

    /**
     * 设置新密码
     *
     * @param params password, and mobile + code when reset by SMS
     */
    public void resetPwd(Map<String, Object> params) {
        // The same request serves both password flows; only the params differ.
        addDisposable(dataManager.changePwd(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            // The server's message is passed along, but ForgetPwdActivity shows
                            // its own fixed text.
                            mView.onPwdReset(response.getMsg());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
