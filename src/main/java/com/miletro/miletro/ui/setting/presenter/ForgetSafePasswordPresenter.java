/*
 * Runs the steps of recovering a forgotten safe password against DataManager, each reporting to
 * ForgetSafePasswordContract.View. None of the three requests uses handleResult: each subscriber
 * gets the full CommonResponse, treats code 1 as success and otherwise shows the server message as
 * a toast. Only sendSmsCode also reacts to stream errors, by cancelling the view's countdown. The
 * constructor has no @Inject; ForgetSafePasswordPresenter_Factory calls it with a DataManager from
 * its provider.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.setting.contract.ForgetSafePasswordContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记安全密码：取校验时间、发短信验证码、校验验证码
 */
public class ForgetSafePasswordPresenter extends BasePresenter<ForgetSafePasswordContract.View> implements ForgetSafePasswordContract.Presenter {
    private DataManager dataManager;

    public ForgetSafePasswordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The verify time encrypts into the stoken of the next sendSmsCode.
     */
    public void requestVerifyTime(HashMap<String, Object> params) {
        // Example: a reply with code 1 passes its VerifyTimeBean to onVerifyTimeSuccess. A reply
        // with code 0 shows its msg, and no time reaches the view.
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.<CommonResponse<VerifyTimeBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.onVerifyTimeSuccess(response.getData());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * A refused or failed send stops the countdown so the code can be asked for again.
     */
    public void sendSmsCode(Map<String, Object> params) {
        // The raw CommonResponse type carries no payload type because only the code and message
        // are read.
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.cancelCountdown();
                        }
                    }

                    // Errors on the stream cancel the countdown too, not only a refused code, so
                    // the user is not left waiting out a countdown for a code that never went out.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.cancelCountdown();
                    }
                }));
    }

    /**
     * A right code leads on to setting a new password; a wrong one empties the code boxes.
     */
    public void verifySmsCode(Map<String, Object> params) {
        // Errors on the stream fall only to CommonSubscriber's own onError; nothing extra is done
        // for them here.
        addDisposable(dataManager.checkMobileCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.navigateToSetPassword();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.clearPasswordInput();
                        }
                    }
                }));
    }
}
