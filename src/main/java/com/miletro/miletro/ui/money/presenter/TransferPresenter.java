/*
 * Runs the steps of a transfer for a TransferView: fetching verification timing, checking the
 * payment password and submitting the transfer. None of these pipelines uses handleResult. Each
 * onNext tests CommonResponse.getCode itself and treats 1 as success. Every subscriber is built
 * with (mView, true, true). getVerifyTime and checkPaymentPwd add work after super.onError that
 * sends the view to onVerifyCancelled. transferAccounts replaces onError entirely and picks a
 * toast by exception type.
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
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.transfer.TransferPresenterContract;
import com.miletro.miletro.ui.money.contract.TransferContract;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

public class TransferPresenter extends BasePresenter<TransferContract.TransferView> implements TransferPresenterContract {
    private DataManager dataManager;

    public TransferPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void transferAccounts(Map<String, Object> params) {
        addDisposable(dataManager.transferAccounts(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, true, true) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        super.onNext(commonResponse);
                        // On any other code the loading indicator is hidden before the server
                        // message is shown as a toast.
                        if (commonResponse.getCode() == 1) {
                            mView.onTransferSuccess();
                        } else {
                            mView.hideLoading();
                            mView.showToast(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override does not call super.onError. It checks for a detached view
                        // itself and reports the error through showError before choosing a toast.
                        if (mView == null) {
                            return;
                        }
                        Context context = MileTroApplication.getContext();
                        mView.showError(e);
                        // The null-message test comes before the type checks, so an exception with
                        // no message, even an ApiException, ends on no_network. With a message:
                        // NullPointerException shows item_empty_tips, ApiException shows its own
                        // text, HttpException or SocketTimeoutException shows network_error, and
                        // anything else shows no_network.
                        if (e.getMessage() != null) {
                            if (e instanceof NullPointerException) {
                                mView.showToast(context.getString(R.string.item_empty_tips));
                            } else if (e instanceof ApiException) {
                                mView.showToast(e.getMessage());
                            } else if (e instanceof HttpException || e instanceof SocketTimeoutException) {
                                mView.showToast(context.getString(R.string.network_error));
                            } else {
                                mView.showToast(context.getString(R.string.no_network));
                            }
                        } else {
                            mView.showToast(context.getString(R.string.no_network));
                        }
                    }
                }));
    }

    @Override
    public void getVerifyTime(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyTime(params)
                .compose(RxSchedulers.<CommonResponse<VerifyTimeBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<VerifyTimeBean>>(mView, true, true) {
                    @Override
                    public void onNext(CommonResponse<VerifyTimeBean> verifyTimeBeanCommonResponse) {
                        super.onNext(verifyTimeBeanCommonResponse);
                        if (verifyTimeBeanCommonResponse.getCode() == 1) {
                            // The VerifyTimeBean payload is taken from getData only on code 1; any
                            // other code shows the server message instead.
                            mView.onVerifyTimeReceived(verifyTimeBeanCommonResponse.getData());
                        } else {
                            mView.showToast(verifyTimeBeanCommonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling, a network_error toast is shown through
                        // ToastUtils rather than the view, and the view is told verification was
                        // cancelled.
                        ToastUtils.showToast(MileTroApplication.getContext().getString(R.string.network_error));
                        mView.onVerifyCancelled();
                    }
                }));
    }

    @Override
    public void checkPaymentPwd(Map<String, Object> params) {
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView, true, true) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> commonResponse) {
                        super.onNext(commonResponse);
                        if (commonResponse.getCode() == 1) {
                            mView.onSafeAuthSkipped();
                        } else if (commonResponse.getData() != null) {
                            mView.onPasswordError(commonResponse.getData().getNumber(),commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any stream error also ends verification on the view side via
                        // onVerifyCancelled.
                        mView.onVerifyCancelled();
                    }
                }));
    }
}
