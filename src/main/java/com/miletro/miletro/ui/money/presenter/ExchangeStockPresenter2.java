/*
 * Fetches a goods list and shows it on the stock view. loadGoodsList passes the caller's params
 * straight to DataManager.getExchangeGoodsList. The request runs through
 * RxSchedulers.applySchedulers and then handleResult, which unwraps the CommonResponse into the
 * bare list, and the subscriber hands that list to the view. The subscription is registered
 * through addDisposable from BasePresenter.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ExChangeStockBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.stock.ExchangeStockView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.List;
import java.util.Map;

/**
 * 余额兑换库存: loads the goods that can be bought with the balance (ExchangeStockActivity).
 */
public class ExchangeStockPresenter2 extends BasePresenter<ExchangeStockView> {
    /**
     * Set only by the constructor, which the Dagger factory calls with the provided DataManager.
     */
    private DataManager dataManager;

    public ExchangeStockPresenter2(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params {limit, is_certificate?}
     */
    public void loadGoodsList(Map<String, Object> params) {
        addDisposable(dataManager.getExchangeGoodsList(params)
                .compose(RxSchedulers.<CommonResponse<List<ExChangeStockBean>>>applySchedulers())
                .compose(RxSchedulers.<List<ExChangeStockBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<ExChangeStockBean>>(mView) {
                    @Override
                    public void onNext(List<ExChangeStockBean> stockBeans) {
                        super.onNext(stockBeans);
                        // Runs only after the base subscriber's onNext has returned.
                        mView.showStockList(stockBeans);
                    }
                }));
    }
}
