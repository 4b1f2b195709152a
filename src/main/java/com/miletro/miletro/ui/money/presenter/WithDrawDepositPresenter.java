/*
 * Drives withdrawal for a WithDrawDepositContract.View. It fetches verification timing, requests a
 * verification code, checks a mobile code, checks the payment password and submits the withdrawal.
 * Only applyMoney uses handleResult; the other methods read getCode and treat 1 as success. The
 * presenter does not enforce an order between these calls. Sequencing is left to the view, which
 * reacts to callbacks such as onPasswordAuthPassed, onSafeAuthPassed and onCodeSent.
 */
package com.miletro.miletro.ui.money.presenter;

import android.content.Context;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.withdraw.WithDrawDepositPresenterContract;
import com.miletro.miletro.ui.money.contract.WithDrawDepositContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class WithDrawDepositPresenter extends BasePresenter<WithDrawDepositContract.View> implements WithDrawDepositPresenterContract {
    private DataManager dataManager;

    public WithDrawDepositPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void applyMoney(Map<String, Object> params) {
        addDisposable(dataManager.applyMoney(params)
                .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        Context context = MileTroApplication.getContext();
                        mView.showWithdrawSuccess(context.getString(R.string.successful_withdrawal));
                    }
                }));
    }

    @Override
    public void checkPaymentPwd(Map<String, Object> params) {
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView, false, true) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.onPasswordAuthPassed();
                        } else if (commonResponse.getData() != null) {
                            mView.onPasswordError(commonResponse.getData().getNumber(), commonResponse.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void checkMobileCode(Map<String, Object> params) {
        addDisposable(dataManager.checkMobileCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        // On failure the server message is shown and the password input is
                        // cleared, so the next attempt starts from an empty field.
                        if (commonResponse.getCode() == 1) {
                            mView.onSafeAuthPassed();
                        } else {
                            mView.showToast(commonResponse.getMsg());
                            mView.clearPasswordInput();
                        }
                    }
                }));
    }

    @Override
    public void getVerifyCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        // The countdown is stopped both when the server rejects the request and,
                        // in onError, when the request itself fails. Either way the view is not
                        // left counting down after a failed send.
                        if (commonResponse.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.showToast(commonResponse.getMsg());
                            mView.stopCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopCountDown();
                    }
                }));
    }

    @Override
    public void getVerifyTime(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.<CommonResponse<VerifyTimeBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> verifyTimeBeanCommonResponse) {
                        super.onNext(verifyTimeBeanCommonResponse);
                        if (verifyTimeBeanCommonResponse.getCode() == 1) {
                            // This variant has no onError override, so errors get only the base
                            // subscriber handling and no cancel callback, unlike the transfer
                            // screen.
                            mView.onVerifyTimeGot(verifyTimeBeanCommonResponse.getData());
                        } else {
                            mView.showToast(verifyTimeBeanCommonResponse.getMsg());
                        }
                    }
                }));
    }
}
