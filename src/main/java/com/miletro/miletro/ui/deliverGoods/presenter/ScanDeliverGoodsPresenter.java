package com.miletro.miletro.ui.deliverGoods.presenter;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.deliverGoods.contract.ScanDeliverOperateContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Adds, looks up and removes scanned codes of one offline-delivery batch for
 * ScanDeliverGoodsActivity. The server's envelope is read here, so its message reaches the view:
 * code 1 with goods is the goods to add or remove; code 1 without goods is a tip (toast); any
 * other code is a refusal the user acknowledges in a dialog (showSuccess); a failed request is
 * showFailure. Every path lets the view restart the scanner.
 */
public class ScanDeliverGoodsPresenter extends BasePresenter<ScanDeliverOperateContract.View2> implements ScanDeliverOperateContract.Presenter {
    private DataManager dataManager;

    public ScanDeliverGoodsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Adds the code (keys code, batch_no) to the batch. The goods come back with the scanned code
     * set as their scanCode. scanFromInput tells a typed code from a scanned one; both are
     * answered the same way.
     */
    public void addGoods(final Map<String, Object> params, boolean scanFromInput) {
        addDisposable(dataManager.scanOfflineGoods(params)
                .compose(RxSchedulers.<CommonResponse<ScanDeliverGoodsBean>>applySchedulers())
                .subscribeWith(new ScanSubscriber() {
                    @Override
                    void onGoods(ScanDeliverGoodsBean bean) {
                        bean.setScanCode(String.valueOf(params.get("code")));
                        mView.showConfirm(bean);
                    }
                }));
    }

    /**
     * Removes the code from the batch (keys code, batch_no, is_del "1"). The view then takes the
     * item id and number off its lists; the goods looked up before stand in when the answer has
     * none.
     */
    public void deleteGoods(Map<String, Object> params, final ScanDeliverGoodsBean goodsBean, final String code, boolean scanFromInput) {
        addDisposable(dataManager.scanOfflineGoods(params)
                .compose(RxSchedulers.<CommonResponse<ScanDeliverGoodsBean>>applySchedulers())
                .subscribeWith(new ScanSubscriber() {
                    @Override
                    void onGoods(ScanDeliverGoodsBean bean) {
                        bean.setScanCode(code);
                        mView.showScanResult(bean, code);
                    }

                    @Override
                    void onNoGoods(String msg) {
                        mView.showScanResult(goodsBean, code);
                    }
                }));
    }

    /**
     * Looks a code up (key code) before it is removed; the view asks the user to confirm.
     */
    public void queryGoods(final Map<String, Object> params) {
        addDisposable(dataManager.getGoodsByCode(params)
                .compose(RxSchedulers.<CommonResponse<ScanDeliverGoodsBean>>applySchedulers())
                .subscribeWith(new ScanSubscriber() {
                    @Override
                    void onGoods(ScanDeliverGoodsBean bean) {
                        bean.setScanCode(String.valueOf(params.get("code")));
                        mView.showDetail(bean);
                    }
                }));
    }

    /**
     * Sorts one answer onto the view callbacks described on the class.
     */
    private abstract class ScanSubscriber extends CommonSubscriber<CommonResponse<ScanDeliverGoodsBean>> {

        ScanSubscriber() {
            super(mView, true);
        }

        abstract void onGoods(ScanDeliverGoodsBean bean);

        void onNoGoods(String msg) {
            mView.showTip(msg);
        }

        @Override
        public void onNext(CommonResponse<ScanDeliverGoodsBean> response) {
            super.onNext(response);
            if (response.getCode() == 1) {
                if (response.getData() != null && response.getData().getItem() != null) {
                    onGoods(response.getData());
                } else {
                    onNoGoods(response.getMsg());
                }
            } else {
                mView.showSuccess(response.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            // showError closes the loading dialog (and sends a lapsed session to login); the
            // toast comes from showFailure alone, which also restarts the scanner.
            if (mView == null) {
                return;
            }
            mView.showError(e);
            mView.showFailure(MileTroApplication.getContext().getString(R.string.no_network));
        }
    }
}
