/*
 * Fetches one order's partial-delivery breakdown through DataManager and hands it to the view. The
 * single request runs on RxSchedulers' schedulers, is unwrapped by handleResult and is registered
 * with addDisposable.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.DeliverPartGoodsBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverPartGoodsContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads the shipment groups of one partly delivered order for DeliverPartGoodsActivity.
 */
public class DeliverPartGoodsPresenter extends BasePresenter<DeliverPartGoodsContract.View2> implements DeliverPartGoodsContract.Presenter {
    /**
     * Set once in the constructor and used for the one request.
     */
    private DataManager dataManager;

    public DeliverPartGoodsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The order's waiting goods and its shipped parcels, by uuid.
     */
    public void loadPartGoods(Map<String, Object> params, boolean showLoading) {
        // showLoading is passed straight to CommonSubscriber; this method itself never shows or
        // hides anything.
        addDisposable(dataManager.getPartDeliverGoods(params)
                .compose(RxSchedulers.<CommonResponse<DeliverPartGoodsBean>>applySchedulers())
                .compose(RxSchedulers.<DeliverPartGoodsBean>handleResult())
                .subscribeWith(new CommonSubscriber<DeliverPartGoodsBean>(mView, showLoading, false) {
                    @Override
                    public void onNext(DeliverPartGoodsBean result) {
                        super.onNext(result);
                        // Reached only with the unwrapped DeliverPartGoodsBean, after the base
                        // onNext has run.
                        mView.showPartGoods(result);
                    }
                }));
    }
}
