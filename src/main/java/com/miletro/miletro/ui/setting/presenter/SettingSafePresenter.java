/*
 * Backs the safe-settings screen with five server calls on SetSafePasswordContract.View2: checking
 * the safe password, the verify-time and SMS-code pair, checking the SMS code, and reloading login
 * data. The checks and the code requests read the raw CommonResponse, treat code 1 as success and
 * otherwise toast the server message. refreshUserInfo uses handleResult and receives a LoginBean,
 * which it saves and makes current before the view hears of it. Only sendVerifyCode reacts to
 * stream errors itself.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.setting.contract.SetSafePasswordContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全设置：安全密码开关（短信验证码开启，安全密码关闭）与指纹支付
 */
public class SettingSafePresenter extends BasePresenter<SetSafePasswordContract.View2> implements SetSafePasswordContract.Presenter {
    /**
     * Set only in the constructor; every request method goes through it.
     */
    private DataManager dataManager;

    public SettingSafePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Code 1 means the safe password is right (hideLoading5). Otherwise the server's data holds
     * the tries left, shown through onError; a reply without data gives no callback.
     */
    public void checkSafePassword(Map<String, Object> params) {
        // This is the same checkPaymentPwd request that
        // SettingSafePasswordPresenter.verifyPassword uses; here success calls hideLoading5
        // instead of hideLoading6.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.hideLoading5();
                        } else if (response.getData() != null) {
                            mView.onError(response.getData().getNumber(), response.getMsg());
                        } else {
                            // A failing reply whose data is null is not passed to onError, since
                            // there is no getNumber to read; its message is toasted instead.
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * The verify time encrypts into the stoken of the next sendVerifyCode.
     */
    public void getVerifyTime(HashMap<String, Object> params) {
        // Example: code 1 hands the VerifyTimeBean to onVerifyTimeSuccess. Code 0 shows msg, and
        // no time reaches the view, so the view gets nothing to use for the next sendVerifyCode.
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
    public void sendVerifyCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 confirms the SMS went out. Any other code both toasts and cancels
                        // the view's countdown.
                        if (response.getCode() == 1) {
                            mView.showCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.cancelCountdown();
                        }
                    }

                    // Any error the stream signals cancels the countdown too, after
                    // CommonSubscriber's own handling in super.onError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.cancelCountdown();
                    }
                }));
    }

    /**
     * A right code turns the safe password on (navigateToSetPassword); a wrong one empties the
     * code boxes.
     */
    public void checkVerifyCode(Map<String, Object> params) {
        // Sends the same checkMobileCode request as ForgetSafePasswordPresenter.verifySmsCode,
        // with the same two outcomes. Errors on the stream fall only to CommonSubscriber's default
        // onError.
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

    /**
     * Reloads the login data after the safe password was cleared; the fresh bean is stored, made current
     * and handed to onLoginSuccess.
     */
    public void refreshUserInfo() {
        // refreshLoginData takes no parameters. handleResult narrows CommonResponse<LoginBean> to
        // the LoginBean, so onNext never sees the code.
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.<CommonResponse<LoginBean>>applySchedulers())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // Storage is written before the in-memory current login is replaced; if
                        // deleteAndInsert throws, neither setLoginBean nor onLoginSuccess runs.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginSuccess(loginBean);
                    }
                }));
    }
}
