/*
 * Creates a recharge order and checks payment status for a TopUpView. Both methods turn
 * CommonResponse<T> into T with handleResult and register the subscription with addDisposable.
 * They then pass the payload straight to the view. The two calls share nothing beyond dataManager.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.recharge.RechargePresenterContract;
import com.miletro.miletro.ui.money.contract.TopUpContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class RechargePresenter extends BasePresenter<TopUpContract.TopUpView> implements RechargePresenterContract {

    private DataManager dataManager;

    public RechargePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void userRecharge(Map<String, Object> params) {
        addDisposable(dataManager.userRecharge(params)
                .compose(RxSchedulers.<CommonResponse<ChargeBean>>applySchedulers())
                .compose(RxSchedulers.<ChargeBean>handleResult())
                .subscribeWith(new CommonSubscriber<ChargeBean>(mView) {
                    @Override
                    public void onNext(ChargeBean chargeBean) {
                        super.onNext(chargeBean);
                        // The ChargeBean returned by the server is passed on unchanged through
                        // onChargeCreated.
                        mView.onChargeCreated(chargeBean);
                    }
                }));
    }

    @Override
    public void checkPayment(Map<String, Object> params) {
        addDisposable(dataManager.checkPayment(params)
            .compose(RxSchedulers.<CommonResponse<Integer>>applySchedulers())
            .compose(RxSchedulers.<Integer>handleResult())
            .subscribeWith(new CommonSubscriber<Integer>(mView,false) {
                @Override
                public void onNext(Integer integer) {
                    super.onNext(integer);
                    // The Integer status goes to onPayResult unchanged; what its values mean is
                    // left to the view.
                    mView.onPayResult(integer);
                }
            }));
    }
}
