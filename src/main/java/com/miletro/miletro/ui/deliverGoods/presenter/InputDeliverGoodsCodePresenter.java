/*
 * Sends the typed code to DataManager.getGoodsByCode and unwraps the answer with handleResult. It
 * then stamps the code onto the returned bean and hands the bean to the view's showScanResult.
 */
package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.ScanDeliverContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Checks a typed deliver code for InputDeliverGoodsCodeActivity.
 */
public class InputDeliverGoodsCodePresenter extends BasePresenter<ScanDeliverContract.View2> implements ScanDeliverContract.Presenter {
    private DataManager dataManager;

    public InputDeliverGoodsCodePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Looks the code up; the goods found carry the code as their scanCode.
     */
    public void checkDeliverCode(final Map<String, Object> params) {
        // params is final so the anonymous subscriber can read its code key later, when the answer
        // arrives.
        addDisposable(dataManager.getGoodsByCode(params)
                .compose(RxSchedulers.<CommonResponse<ScanDeliverGoodsBean>>applySchedulers())
                .compose(RxSchedulers.<ScanDeliverGoodsBean>handleResult())
                .subscribeWith(new CommonSubscriber<ScanDeliverGoodsBean>(mView, true) {
                    @Override
                    public void onNext(ScanDeliverGoodsBean bean) {
                        super.onNext(bean);
                        // String.valueOf keeps a missing code key from throwing, yielding the text
                        // "null"; a numeric code such as 10086 becomes "10086".
                        bean.setScanCode(String.valueOf(params.get("code")));
                        // The code is set first so the view sees it on the bean.
                        mView.showScanResult(bean);
                    }
                }));
    }
}
