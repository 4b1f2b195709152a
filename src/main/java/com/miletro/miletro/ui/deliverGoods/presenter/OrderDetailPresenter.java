/*
 * Serves the order-detail screen with four DataManager requests: the order itself, its logistics
 * share data, cancelling, and applying to cancel. All run on RxSchedulers' schedulers and are
 * registered through addDisposable. The two loads let handleResult unwrap the CommonResponse and
 * pass only the data on. The two cancel actions keep the raw envelope, so a non-success code still
 * reaches the view with the server's message. No request depends on another, and no state is kept
 * between them.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ExpressShareBean;
import com.miletro.miletro.model.bean.OrderDetailBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.DeliverDetailContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads one delivery order for OrderDetailActivity and runs its cancel and share actions.
 */
public class OrderDetailPresenter extends BasePresenter<DeliverDetailContract.View2> implements DeliverDetailContract.Presenter {
    /**
     * Set once in the constructor; every request goes through it.
     */
    private DataManager dataManager;

    public OrderDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The order with its goods and parcel codes, by uuid.
     */
    public void loadOrderDetail(Map<String, Object> params) {
        // Three-argument subscriber with true and false, as in loadExpressShare; the detail
        // arrives already unwrapped.
        addDisposable(dataManager.getOrderDetail(params)
                .compose(RxSchedulers.<CommonResponse<OrderDetailBean>>applySchedulers())
                .compose(RxSchedulers.<OrderDetailBean>handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailBean>(mView, true, false) {
                    @Override
                    public void onNext(OrderDetailBean result) {
                        super.onNext(result);
                        mView.showOrderDetail(result);
                    }
                }));
    }

    /**
     * Share data of the order's logistics page.
     */
    public void loadExpressShare(Map<String, Object> params) {
        // Same request as ExpressPresenter.loadExpressShare; the result goes to this view's
        // showExpressShare.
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

    /**
     * Cancels the order (with a reason), or withdraws a cancel application (cancel "1"). Code 1 gives showSuccess, any other code showFailure, each with the server's message.
     */
    public void cancelOrder(Map<String, Object> params) {
        // No handleResult here: onNext inspects the raw CommonResponse, so a refusal code still
        // carries its message.
        addDisposable(dataManager.cancelOrder(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, true) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Only code 1 counts as success; for example, code 0 or code 2 both reach
                        // showFailure with getMsg.
                        if (response.getCode() == 1) {
                            mView.showSuccess(response.getMsg());
                        } else {
                            mView.showFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs before the view-specific failure callback.
                        super.onError(e);
                        // If the view is null, the base handling still happens but showFailure is
                        // skipped.
                        if (mView != null) {
                            // getMessage may be null for some exceptions, in which case
                            // showFailure receives null.
                            mView.showFailure(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Applies to cancel the order, with a reason. Code 1 gives showSuccess, any other code showFailure, each with the server's message.
     */
    public void applyCancelOrder(Map<String, Object> params) {
        // Mirrors cancelOrder apart from the DataManager call: the same envelope check and the
        // same two failure paths.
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
                        // As in cancelOrder, the base error handling runs before the null-view
                        // check.
                        super.onError(e);
                        if (mView != null) {
                            mView.showFailure(e.getMessage());
                        }
                    }
                }));
    }
}
