/*
 * Backs the delivery-data screen with three independent requests through DataManager: the saved
 * address, the freight options and the order submission. Each request is switched onto the
 * schedulers from RxSchedulers, subscribed with a CommonSubscriber tied to the view, and
 * registered through addDisposable. Results are pushed to the view rather than returned. The
 * address and submit calls read the CommonResponse envelope themselves, while the freight call
 * lets handleResult unwrap it to the bare list.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.AddressBean;
import com.miletro.miletro.model.bean.FreightBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.AddressFreightContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the last address and the freight templates for DeliverDataActivity and submits the
 * delivery order.
 */
public class DeliverDataPresenter extends BasePresenter<AddressFreightContract.View2> implements AddressFreightContract.Presenter {
    /**
     * Source of every request here; set once in the constructor.
     */
    private DataManager dataManager;

    public DeliverDataPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The address used last time; none (no data) leaves the fields empty.
     */
    public void loadAddress(Map<String, Object> params) {
        addDisposable(dataManager.getAddress(params)
                .compose(RxSchedulers.<CommonResponse<AddressBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<AddressBean>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<AddressBean> response) {
                        super.onNext(response);
                        // Both checks are needed: a success code with no data, or any other code,
                        // leaves the view untouched, so showAddress never receives null.
                        if (response.getCode() == 1 && response.getData() != null) {
                            mView.showAddress(response.getData());
                        }
                    }
                }));
    }

    public void loadFreightList(Map<String, Object> params) {
        // No code check here: handleResult turns the envelope stream into a List<FreightBean>
        // stream, so onNext sees only the list.
        addDisposable(dataManager.getFreightList(params)
                .compose(RxSchedulers.<CommonResponse<List<FreightBean>>>applySchedulers())
                .compose(RxSchedulers.<List<FreightBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<FreightBean>>(mView, false) {
                    @Override
                    public void onNext(List<FreightBean> freightBeans) {
                        super.onNext(freightBeans);
                        mView.showFreightList(freightBeans);
                    }
                }));
    }

    /**
     * Submits the order. showStatus gets the answer's code, with the new order's number as the
     * message on success (code 1) and the server's message otherwise.
     */
    public void submitOrder(Map<String, Object> params) {
        // The loading indicator goes up before subscribing; onNext closes it with hideLoading
        // before looking at the code.
        mView.showLoading4();
        addDisposable(dataManager.addOrder(params)
                .compose(RxSchedulers.<CommonResponse<String>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<String>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<String> response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.getCode() == 1) {
                            mView.showStatus(1, response.getData());
                        } else {
                            // For example, code 0 with message "x" reaches the view as
                            // showStatus(0, "x"), while code 1 passes getData in place of a
                            // message.
                            mView.showStatus(response.getCode(), response.getMsg());
                        }
                    }
                }));
    }
}
