/*
 * Loads one page of transfer records and passes it to a TransferRecordView. The request goes
 * through applySchedulers, then handleResult turns CommonResponse into the PagerBean, and the
 * subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TransferRecordBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.transferrecord.TransferRecordPresenterContract;
import com.miletro.miletro.ui.money.contract.TransferRecordContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class TransferRecordPresenter extends BasePresenter<TransferRecordContract.TransferRecordView> implements TransferRecordPresenterContract {
    private DataManager dataManager;

    public TransferRecordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadTransferRecord(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.getTransferRecord(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<TransferRecordBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<TransferRecordBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<TransferRecordBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PagerBean<TransferRecordBean> transferRecordBeanPagerBean) {
                        super.onNext(transferRecordBeanPagerBean);
                        // The whole page object, not only its items, reaches the view.
                        mView.showRecords(transferRecordBeanPagerBean);
                    }
                }));
    }
}
