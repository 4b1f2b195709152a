/*
 * Changes the Alipay account by sending the given params through the user-info update. It then
 * writes the answer into the shared LoginBean, stores that through LoginDao and reports it to the
 * view. The request's subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.ChangeAccountContract;
import com.miletro.miletro.util.BeanCopyUtil;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 修改支付宝账号: the account is a user field, so it goes through updateUserInfo; the answered
 * LoginBean is copied into the current one and stored before the view is told.
 */
public class ChangeAccountPresenter extends BasePresenter<ChangeAccountContract.ChangeAccountView> {
    private final String TAG = "ChangeAccountPresenter";
    private DataManager dataManager;

    public ChangeAccountPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params {alipay}
     */
    public void changeAlipayAccount(Map<String, Object> params) {
        addDisposable(dataManager.updateUserInfo(params)
                .compose(RxSchedulers.<CommonResponse<LoginBean>>applySchedulers())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // A null answer skips the whole update, and the view is never told.
                        if (loginBean != null) {
                            try {
                                BeanCopyUtil.copyProperties(LoginBean.getInstance(), loginBean);
                                // The view is given the shared instance after the copy, not the
                                // answered object.
                                LoginBean currentUser = LoginBean.getInstance();
                                // Storing comes before notifying, so the view is only told once
                                // the stored login holds the new data.
                                LoginDao.updateLogin(currentUser);
                                mView.onAccountChanged(currentUser);
                            } catch (Exception e) {
                                // Any exception from the copy, the store or the view callback ends
                                // up here and is only logged; the view then gets no
                                // onAccountChanged.
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
                }));
    }
}
