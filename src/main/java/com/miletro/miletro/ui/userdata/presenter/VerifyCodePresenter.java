/*
 * Handles a password-change flow with three requests through DataManager: getting a verification
 * code, submitting the new password, and querying a verify time. None of the three streams applies
 * handleResult. Each subscriber reads the CommonResponse code itself, where 1 selects a
 * view-specific callback and any other code shows the server message as a toast. Each stream is
 * scheduled with applySchedulers and registered with addDisposable. Only the code request also
 * overrides onError, so the view's countdown ends on stream failures as well as on non-1
 * responses.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.userdata.contract.ChangePwdContract;

import java.util.Map;

public class VerifyCodePresenter extends BasePresenter<ChangePwdContract.View2> implements ChangePwdContract.Presenter {
    private DataManager dataManager;

    public VerifyCodePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The verification-code request is the only one here that also reacts to stream errors,
     * through the onError override below.
     */
    public void getVerifyCode(Map<String, Object> options) {
        addDisposable(dataManager.getVerifyCode(options)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.onGetCodeFailed(commonResponse.getMsg());
                        } else {
                            mView.showToast(commonResponse.getMsg());
                            mView.onCountdownFinished();
                        }
                    }

                    // After the base subscriber handles the error, the countdown is ended too, so
                    // a network failure ends it just as a non-1 response does.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onCountdownFinished();
                    }
                }));
    }

    public void changePwd(Map<String, Object> options) {
        addDisposable(dataManager.changePwd(options)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        // Code 1 passes the server message to onPasswordChanged; any other code
                        // shows it as a toast, and nothing else happens.
                        if (commonResponse.getCode() == 1) {
                            mView.onPasswordChanged(commonResponse.getMsg());
                        } else {
                            mView.showToast(commonResponse.getMsg());
                        }
                    }
                }));
    }

    public void getVerifyTime(Map<String, Object> options) {
        addDisposable(dataManager.getVerifyTime(options)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> verifyTimeBeanCommonResponse) {
                        super.onNext(verifyTimeBeanCommonResponse);
                        if (verifyTimeBeanCommonResponse.getCode() == 1) {
                            mView.onVerifyTimeReceived(verifyTimeBeanCommonResponse.getData());
                        } else {
                            mView.showToast(verifyTimeBeanCommonResponse.getMsg());
                        }
                    }
                }));
    }
}
