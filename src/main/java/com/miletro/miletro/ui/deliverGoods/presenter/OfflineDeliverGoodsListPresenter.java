/*
 * Requests one page of offline orders through DataManager, unwraps the PageBean with handleResult
 * and passes it to the view. The request runs on RxSchedulers' schedulers and is registered with
 * addDisposable.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.OfflineOrderListBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.OfflineOrderContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Loads the pages of offline delivery orders for OfflineDeliverGoodsListActivity.
 */
public class OfflineDeliverGoodsListPresenter extends BasePresenter<OfflineOrderContract.View2> implements OfflineOrderContract.Presenter {
    private DataManager dataManager;

    public OfflineDeliverGoodsListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * One page of offline orders. A network failure shows the view's no-network area (showEmpty).
     */
    public void loadOfflineOrders(Map<String, Object> params, boolean showLoading) {
        // The caller's showLoading goes through unchanged. The third argument is true here, unlike
        // the order and express loads in this package, which pass false.
        addDisposable(dataManager.getOfflineOrderList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<OfflineOrderListBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<OfflineOrderListBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<OfflineOrderListBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PageBean<OfflineOrderListBean> result) {
                        super.onNext(result);
                        // The whole page object goes to the view; the presenter keeps no paging
                        // state, so whatever page params select is what the view gets.
                        mView.showOfflineOrders(result);
                    }
                }));
    }
}
