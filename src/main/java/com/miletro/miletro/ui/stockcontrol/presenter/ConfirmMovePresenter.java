/*
 * Handles the confirm step of a stock move. checkPaymentPassword verifies the encrypted payment
 * password, and moveStock submits the item and quantity lists. Neither call applies handleResult,
 * so each routes on the response code and sends success, failure or remaining-attempt details to
 * the StockTransferContract view. The two methods do not call each other, so the view decides the
 * order between them.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.stockcontrol.contract.StockTransferContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 确认移库：校验支付密码，然后把所选商品的库存转给代理商.
 */
public class ConfirmMovePresenter extends BasePresenter<StockTransferContract.View> implements StockTransferContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ConfirmMovePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params item_id ("id1,id2"), stock ("n1,n2"), uid, batch_id
     */
    public void moveStock(Map<String, Object> params) {
        // With no handleResult step, onNext receives the whole response and reads its code.
        addDisposable(dataManager.moveStock(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 passes the server message to showMoveSuccess; any other code
                        // passes it to showMoveFailure.
                        if (response.getCode() == 1) {
                            mView.showMoveSuccess(response.getMsg());
                        } else {
                            mView.showMoveFailure(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * A wrong password reports the attempts left; with none left the screen offers "forgot password".
     *
     * @param params paymentpwd (encrypted)
     */
    public void checkPaymentPassword(Map<String, Object> params) {
        // Typed as CommonResponse of SafeAuthErrBean so a failed check can carry data alongside
        // the message.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> response) {
                        super.onNext(response);
                        // There are three outcomes. Code 1 calls hideLoading7 and nothing else. A
                        // failure with data passes data.getNumber() and the message to
                        // showMoveResult, for example number 2 with the server's text. A failure
                        // without data falls back to showMoveFailure.
                        if (response.getCode() == 1) {
                            mView.hideLoading7();
                        } else if (response.getData() != null) {
                            mView.showMoveResult(response.getData().getNumber(), response.getMsg());
                        } else {
                            mView.showMoveFailure(response.getMsg());
                        }
                    }
                }));
    }
}
