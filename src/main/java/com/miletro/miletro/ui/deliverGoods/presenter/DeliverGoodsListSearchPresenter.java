package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.OrderListBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverDataContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads delivery orders and runs their cancel actions, for the keyword search
 * (DeliverGoodsListSearchActivity) and for the status tabs (the deliverGoods list fragments).
 */
public class DeliverGoodsListSearchPresenter extends BasePresenter<DeliverDataContract.View2> implements DeliverDataContract.Presenter {
    private DataManager dataManager;

    public DeliverGoodsListSearchPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * One page of orders; the keys (search or status, page) come from the view.
     */
    public void loadOrders(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.getOrderList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<OrderListBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<OrderListBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<OrderListBean>>(mView, showLoading, false) {
                    @Override
                    public void onNext(PageBean<OrderListBean> result) {
                        super.onNext(result);
                        mView.showPage(result);
                    }
                }));
    }

    /**
     * Cancels an order (with a reason), or withdraws a cancel application (cancel "1"). Code 1 gives showSuccess, any other code showFailure, each with the server's message.
     */
    public void cancelOrder(Map<String, Object> params) {
        addDisposable(dataManager.cancelOrder(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, true) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showSuccess(response.getMsg());
                        } else {
                            mView.showFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showFailure(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Applies to cancel an order, with a reason. Code 1 gives showSuccess, any other code showFailure, each with the server's message.
     */
    public void applyCancelOrder(Map<String, Object> params) {
        addDisposable(dataManager.applyCancelOrder(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, true) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showSuccess(response.getMsg());
                        } else {
                            mView.showFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showFailure(e.getMessage());
                        }
                    }
                }));
    }
}
