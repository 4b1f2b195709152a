/*
 * Fetches the data for the choose-goods screen through DataManager and hands the results to the
 * view. Each call builds an Rx chain: RxSchedulers.applySchedulers sets the threads, handleResult
 * unwraps the CommonResponse, and a CommonSubscriber tied to mView receives the result.
 * addDisposable keeps each chain with the presenter's disposables. The view's show methods are
 * called only from onNext, after the base subscriber's own onNext.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverSpecBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverChooseGoodsContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads the goods that can be delivered and the specs of one item for DeliverChooseGoodsActivity.
 */
public class DeliverChooseGoodsPresenter extends BasePresenter<DeliverChooseGoodsContract.View2> implements DeliverChooseGoodsContract.Presenter {
    /**
     * Source of both requests, set once in the constructor.
     */
    private DataManager dataManager;

    public DeliverChooseGoodsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The whole list comes as one page. A network failure also shows the view's reload area
     * (showEmpty).
     */
    public void loadChooseGoods(Map<String, Object> params) {
        // applySchedulers sets the threads before handleResult strips the CommonResponse wrapper,
        // so the subscriber gets the bare page.
        addDisposable(dataManager.getGoodsList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<DeliverChooseGoodsBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<DeliverChooseGoodsBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<DeliverChooseGoodsBean>>(mView, true, true) {
                    @Override
                    public void onNext(PageBean<DeliverChooseGoodsBean> pageBean) {
                        // The base subscriber's handling runs before the view gets the page.
                        super.onNext(pageBean);
                        mView.showChooseGoodsPage(pageBean);
                    }
                }));
    }

    /**
     * The spec panel opens when the specs arrive.
     */
    public void loadDeliverSpec(Map<String, Object> params) {
        addDisposable(dataManager.getGoodsSpec(params)
                .compose(RxSchedulers.<CommonResponse<DeliverSpecBean>>applySchedulers())
                .compose(RxSchedulers.<DeliverSpecBean>handleResult())
                .subscribeWith(new CommonSubscriber<DeliverSpecBean>(mView, true) {
                    @Override
                    public void onNext(DeliverSpecBean deliverSpecBean) {
                        super.onNext(deliverSpecBean);
                        // Only an unwrapped result reaches this point, and the view then opens its
                        // spec panel with it.
                        mView.showDeliverSpec(deliverSpecBean);
                    }
                }));
    }
}
