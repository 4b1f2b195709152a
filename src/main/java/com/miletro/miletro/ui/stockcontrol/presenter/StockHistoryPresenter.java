/*
 * Loads one page of stock-move history and gives the PagerBean to the StockHistoryContract view.
 * The request is scheduled by applySchedulers, unwrapped by handleResult, and held by
 * addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.StockHistoryBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.stockcontrol.contract.StockHistoryContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 移库记录（分页）.
 */
public class StockHistoryPresenter extends BasePresenter<StockHistoryContract.View> implements StockHistoryContract.Presenter {

    private DataManager dataManager;

    @Inject
    public StockHistoryPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid, page, limit
     */
    public void getStockHistory(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.getStockHistory(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<StockHistoryBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<StockHistoryBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<StockHistoryBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PagerBean<StockHistoryBean> page) {
                        // super.onNext runs first; the page object is then passed on whole,
                        // leaving it to the view whether rows are appended or replaced.
                        super.onNext(page);
                        mView.showStockHistory(page);
                    }
                }));
    }
}
