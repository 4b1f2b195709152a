/*
 * Sends bind and unbind requests for a third-party account through the injected DataManager and
 * reports the outcome to the attached view. Each request is an Rx stream that runs through the
 * shared applySchedulers transformer. It is subscribed with a CommonSubscriber built on mView and
 * handed to addDisposable from the base presenter. Binding also passes through handleResult and
 * yields a LoginBean, while unbinding keeps the raw CommonResponse and branches on its code
 * itself.
 */
package com.miletro.miletro.ui.userdata.presenter;

import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.userdata.contract.BindThirdContract;

import java.util.Map;

public class BindThirdPresenter extends BasePresenter<BindThirdContract.View2> implements BindThirdContract.Presenter {
    private DataManager dataManager;

    public BindThirdPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The emitted LoginBean reaches onBindSuccess only after the base subscriber's onNext has run;
     * stream errors are left entirely to CommonSubscriber.
     */
    public void bindThird(Map<String, Object> options) {
        addDisposable(dataManager.bindThird(options)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        mView.onBindSuccess(loginBean);
                    }
                }));
    }

    public void unBindThird(Map<String, Object> options) {
        addDisposable(dataManager.unBindThird(options)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // A code of 1 passes the server message to onUnbindSuccess. Any other code
                        // shows the same message as a toast and reports no result.
                        if (response.getCode() == 1) {
                            mView.onUnbindSuccess(response.getMsg());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
