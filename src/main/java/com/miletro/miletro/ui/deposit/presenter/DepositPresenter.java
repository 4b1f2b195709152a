/*
 * Runs the three deposit requests and passes their results to the attached view. Each request
 * switches threads through applySchedulers and unwraps the server response through handleResult
 * before onNext sees it. Every subscription goes through addDisposable, so the base presenter can
 * dispose of it. refreshLogin also replaces both the stored and the in-memory login data before it
 * notifies the view.
 */
package com.miletro.miletro.ui.deposit.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deposit.contract.DepositContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 缴纳保证金: login refresh (whether the deposit is paid), the deposit order and the payment
 * check (DepositActivity).
 */
public class DepositPresenter extends BasePresenter<DepositContract.DepositView> {
    private DataManager dataManager;

    public DepositPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Reloads the login data, which includes the deposit fields that the screens read from
     * LoginBean.
     */
    public void refreshLogin() {
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.<CommonResponse<LoginBean>>applySchedulers())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Persisting comes before the view callback, so when onUserLoaded runs,
                        // LoginDao and the LoginBean singleton already hold the new data.
                        super.onNext(loginBean);
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onUserLoaded(loginBean);
                    }
                }));
    }

    /**
     * 创建保证金订单 {money, type}
     */
    public void rechargeBond(Map<String, Object> params) {
        // Sends the given params unchanged. On success, the created order goes to onChargeCreated.
        addDisposable(dataManager.rechargeBond(params)
                .compose(RxSchedulers.<CommonResponse<ChargeBean>>applySchedulers())
                .compose(RxSchedulers.<ChargeBean>handleResult())
                .subscribeWith(new CommonSubscriber<ChargeBean>(mView) {
                    @Override
                    public void onNext(ChargeBean chargeBean) {
                        super.onNext(chargeBean);
                        mView.onChargeCreated(chargeBean);
                    }
                }));
    }

    /**
     * 查询支付结果 {trade_no}
     */
    public void checkPayment(Map<String, Object> params) {
        // The result is passed to onQueryResult as it is. Reading a value of 1 as paid is left to
        // the view.
        addDisposable(dataManager.checkPayment(params)
                .compose(RxSchedulers.<CommonResponse<Integer>>applySchedulers())
                .compose(RxSchedulers.<Integer>handleResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView, false) {
                    @Override
                    public void onNext(Integer result) {
                        super.onNext(result);
                        mView.onQueryResult(result);
                    }
                }));
    }
}
