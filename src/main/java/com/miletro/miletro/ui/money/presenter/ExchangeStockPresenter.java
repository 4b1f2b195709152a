/*
 * Checks the safe password and submits the exchange order for the stock exchange confirmation. The
 * password check reads the raw response to tell success apart from a wrong password with its
 * count. The order is unwrapped by handleResult into a String. Both requests call dismissDialogs
 * when they error, and the order also calls it before reporting success.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.ExchangeStockContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 余额兑换库存: safe password check and the exchange order (ExchangeStockDetailActivity).
 */
public class ExchangeStockPresenter extends BasePresenter<ExchangeStockContract.ExchangeStockView> {
    private DataManager dataManager;

    public ExchangeStockPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 校验安全密码 {paymentpwd}
     */
    public void verifyPassword(Map<String, Object> params) {
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView, false, true) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> commonResponse) {
                        super.onNext(commonResponse);
                        // Code 1 is the only value treated as success.
                        if (commonResponse.getCode() == 1) {
                            mView.onPasswordVerified();
                        } else if (commonResponse.getData() != null) {
                            // With a code other than 1 and no data, neither callback runs, and
                            // unlike the error path the dialogs stay open.
                            mView.onPayPasswordError(commonResponse.getData().getNumber(), commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialogs();
                    }
                }));
    }

    /**
     * 提交兑换订单 {batch_id, item_id, stock, money}
     */
    public void submitOrder(Map<String, Object> params) {
        // handleResult narrows the response to its String data, which is passed on unchanged as
        // the success message.
        addDisposable(dataManager.exchangeStock(params)
                .compose(RxSchedulers.<CommonResponse<String>>applySchedulers())
                .compose(RxSchedulers.<String>handleResult())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // Dialogs are closed before onExchangeSuccess, so the success step starts
                        // with none open.
                        mView.dismissDialogs();
                        mView.onExchangeSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialogs();
                    }
                }));
    }
}
