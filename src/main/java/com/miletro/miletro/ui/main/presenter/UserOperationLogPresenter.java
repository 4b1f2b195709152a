/*
 * Fetches one page of a user's operation log and passes it to the view's showUserLogs. The caller
 * builds the request map and decides on the loading dialog, and the subscription is kept through
 * addDisposable.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.main.contract.UserOperationLogContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Pages through one user's operation log.
 */
public class UserOperationLogPresenter extends BasePresenter<UserOperationLogContract.UserOperationLogView>
        implements UserOperationLogContract.Presenter<UserOperationLogContract.UserOperationLogView> {

    private DataManager dataManager;

    public UserOperationLogPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params page, uid
     * @param showLoading whether the loading dialog is shown meanwhile
     */
    public void getUserLogList(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.getUserLogList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<UserLogBean>>(mView, showLoading) {
                    @Override
                    public void onNext(PagerBean<UserLogBean> pagerBean) {
                        super.onNext(pagerBean);
                        // Only the page bean is passed on and the page number is not echoed back,
                        // so the view must keep track of which page it asked for.
                        mView.showUserLogs(pagerBean);
                    }
                }));
    }
}
