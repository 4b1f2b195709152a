/*
 * Issues two independent DataManager requests, one for tracking and one for share data. Each is
 * switched onto RxSchedulers' schedulers, unwrapped from CommonResponse by handleResult and
 * registered with addDisposable. Neither depends on the other, so the view may call them in either
 * order, and each result goes to its own view callback.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ExpressBean;
import com.miletro.miletro.model.bean.ExpressShareBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.ExpressContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads a parcel's tracking entries and the order's share data for ExpressListActivity.
 */
public class ExpressPresenter extends BasePresenter<ExpressContract.View2> implements ExpressContract.Presenter {
    /**
     * Set once in the constructor.
     */
    private DataManager dataManager;

    public ExpressPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Tracking entries of one parcel (company + code).
     */
    public void loadExpress(Map<String, Object> params) {
        // The three-argument CommonSubscriber gets true and false here, the same pair as
        // loadExpressShare below.
        addDisposable(dataManager.getExpress(params)
                .compose(RxSchedulers.<CommonResponse<ExpressBean>>applySchedulers())
                .compose(RxSchedulers.<ExpressBean>handleResult())
                .subscribeWith(new CommonSubscriber<ExpressBean>(mView, true, false) {
                    @Override
                    public void onNext(ExpressBean result) {
                        super.onNext(result);
                        // Only the unwrapped ExpressBean arrives here; this class adds no error
                        // handling of its own.
                        mView.showExpress(result);
                    }
                }));
    }

    /**
     * Share data (thumbs, title, intro, share_url) of the order's logistics page.
     */
    public void loadExpressShare(Map<String, Object> params) {
        // Uses the same getExpressShare call as OrderDetailPresenter.loadExpressShare, so both
        // screens receive the same ExpressShareBean shape.
        addDisposable(dataManager.getExpressShare(params)
                .compose(RxSchedulers.<CommonResponse<ExpressShareBean>>applySchedulers())
                .compose(RxSchedulers.<ExpressShareBean>handleResult())
                .subscribeWith(new CommonSubscriber<ExpressShareBean>(mView, true, false) {
                    @Override
                    public void onNext(ExpressShareBean result) {
                        super.onNext(result);
                        mView.showExpressShare(result);
                    }
                }));
    }
}
