/*
 * Checks the current safe password and stores a new one for VerifyLoginContract.View2.
 * verifyPassword reads the raw response and branches on its code and data. setPaymentPassword uses
 * handleResult, receives the updated LoginBean, and saves it before notifying the view.
 */
package com.miletro.miletro.ui.setting.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.setting.contract.VerifyLoginContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 设置/修改安全密码
 */
public class SettingSafePasswordPresenter extends BasePresenter<VerifyLoginContract.View2> implements VerifyLoginContract.Presenter {
    private DataManager dataManager;

    public SettingSafePasswordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Checks the old safe password before a change: code 1 gives hideLoading6, otherwise the
     * tries left go to onError.
     */
    public void verifyPassword(Map<String, Object> params) {
        // Sends the same checkPaymentPwd request, with the same branches, as
        // SettingSafePresenter.checkSafePassword; the only difference is that success calls
        // hideLoading6.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.hideLoading6();
                        } else if (response.getData() != null) {
                            mView.onError(response.getData().getNumber(), response.getMsg());
                        } else {
                            // A failing reply without data cannot supply getNumber, so it falls
                            // back to a plain toast of the message.
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Stores the new safe password; the server answers with the updated login data, which becomes
     * the stored and current LoginBean before onLoginSuccess.
     */
    public void setPaymentPassword(Map<String, Object> params) {
        // The map is passed unchanged. With handleResult in the chain, onNext sees only the
        // LoginBean, so the response code is never read here.
        addDisposable(dataManager.setPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<LoginBean>>applySchedulers())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // If deleteAndInsert throws, setLoginBean and onLoginSuccess are skipped,
                        // and the previous current login stays in place.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginSuccess(loginBean);
                    }
                }));
    }
}
