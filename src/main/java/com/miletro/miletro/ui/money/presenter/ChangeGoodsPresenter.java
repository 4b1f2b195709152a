/*
 * Runs the requests behind moving balance into goods money: the verify-time lookup, the
 * safe-password check, sending and checking an SMS code, and the transfer itself. Each method
 * builds one DataManager request, applies the RxSchedulers schedulers and reports through
 * ChangeGoodsView. Only the transfer is unwrapped by handleResult; the others read the response
 * code themselves. Nothing here chains the steps, so each one runs only when it is called.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.changegoods.ChangeGoodsView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 余额转调货金 (ChangePaymentGoodsActivity): the same verification steps as the withdrawal
 * (verify time, safe password or SMS code), then the transfer itself. Response code 1 means success.
 */
public class ChangeGoodsPresenter extends BasePresenter<ChangeGoodsView> {
    /**
     * This is the source of every request and is set once in the constructor.
     */
    private DataManager dataManager;

    public ChangeGoodsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 转入调货金 {money}
     */
    public void transferMoney(Map<String, Object> params) {
        // handleResult turns the CommonResponse<Object> stream into its data, so onNext sees only
        // the payload and calls onPaymentSuccess whatever that payload holds.
        addDisposable(dataManager.changeGoodsMoney(params)
                .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.onPaymentSuccess();
                    }
                }));
    }

    /**
     * 校验安全密码 {paymentpwd}
     */
    public void verifyPaymentPassword(Map<String, Object> params) {
        // There is no handleResult here, because onNext needs the whole response: on failure its
        // data carries the count from SafeAuthErrBean.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView, false, true) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.prepareVerification();
                        } else if (commonResponse.getData() != null) {
                            // A code other than 1 with no data reaches neither callback, so the
                            // view hears nothing from this response.
                            mView.showPasswordError(commonResponse.getData().getNumber(), commonResponse.getMsg());
                        }
                    }
                }));
    }

    /**
     * 校验短信验证码 {mobile, code, telcode?}
     */
    public void verifyCode(Map<String, Object> params) {
        addDisposable(dataManager.checkMobileCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.onRetryVerify();
                        } else {
                            // On any other code, the server message is toasted before the view
                            // clears the input.
                            mView.showToast(commonResponse.getMsg());
                            mView.clearVerifyCode();
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码 {mobile, stoken, telcode?}
     */
    public void sendCode(Map<String, Object> params) {
        // Both a non-1 answer and a failed request call stopCountdown. Any running countdown
        // therefore stops whether the server refused or the request itself failed.
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.showCodeSentToast();
                        } else {
                            mView.showToast(commonResponse.getMsg());
                            mView.stopCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's own error handling
                        // happens before the countdown is stopped.
                        super.onError(e);
                        mView.stopCountdown();
                    }
                }));
    }

    /**
     * 获取验证时间 (stoken 的来源)
     */
    public void getPayInfo(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.<CommonResponse<VerifyTimeBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> response) {
                        super.onNext(response);
                        // Only code 1 passes data on. Any other code shows the message, and the
                        // view gets no verify time.
                        if (response.getCode() == 1) {
                            mView.onVerifyTimeLoaded(response.getData());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
