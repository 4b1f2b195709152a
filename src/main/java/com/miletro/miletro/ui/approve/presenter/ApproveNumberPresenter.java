/*
 * Backs the document-number entry screen with two independent requests. refreshLoginData2 fetches
 * the current user, unwraps it through handleResult, stores it through LoginDao and in LoginBean,
 * then tells the view. submit sends the entered number to checkIdcode without unwrapping and
 * branches on the response code, either moving the view on to the photo step or showing the
 * server's message.
 */
package com.miletro.miletro.ui.approve.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.approve.contract.view.ApproveNumberView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 身份证号码填写
 */
public class ApproveNumberPresenter extends BasePresenter<ApproveNumberView> {

    /**
     * Set once by the injected constructor and used by both requests.
     */
    private DataManager dataManager;

    @Inject
    public ApproveNumberPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 刷新登录用户信息 (stored before the view hears of it)
     */
    public void refreshLoginData2() {
        // false is passed to CommonSubscriber here, unlike submit, which uses the one-argument
        // constructor.
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The user is stored in LoginDao, then in LoginBean's static holder, and
                        // the view is told last, so anything the view reads from LoginBean already
                        // sees the new user.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginResult(loginBean);
                    }
                }));
    }

    /**
     * 校验证件号码; when the server accepts it the screen goes on to the photos.
     *
     * @param params idcode, type
     */
    public void submit(Map<String, Object> params) {
        // There is no handleResult step, so the raw CommonResponse reaches onNext and its code is
        // checked there.
        addDisposable(dataManager.checkIdcode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);
                        // Only code 1 counts as accepted and moves the screen on.
                        if (response.getCode() == 1) {
                            mView.navigateToApproveData();
                        } else {
                            // Any other code shows the server's message and the screen stays. For
                            // example, code 0 with a message leads to a toast with that message
                            // and no navigation.
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
