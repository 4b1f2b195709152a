/*
 * Sends the home screen's requests through DataManager and passes each answer to HomeView. Every
 * method builds the same chain: RxSchedulers.applySchedulers, then handleResult, then a
 * CommonSubscriber built with false, and the result is handed to addDisposable. The two user calls
 * also write the answer to LoginDao and to LoginBean's static holder before anything else sees it.
 * The methods share only dataManager and mView, and can be called in any order.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LocationBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.UserRemind;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.ui.main.contract.home.HomeView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads what the home screen itself needs: business data, switches, the user and his reminders,
 * and the area found from the device location. None of these show a loading dialog.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Source of every request; set by the constructor and not reassigned anywhere in this class.
     */
    private DataManager dataManager;

    public HomePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadBusinessInfo() {
        // The BusinessBean goes straight to onBusinessLoaded once super.onNext has run, and
        // nothing is stored.
        addDisposable(dataManager.getBusinessData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<BusinessBean>(mView, false) {
                    @Override
                    public void onNext(BusinessBean businessBean) {
                        // super.onNext runs before any view call in each onNext of this class, so
                        // CommonSubscriber's own handling of a value comes first.
                        super.onNext(businessBean);
                        mView.onBusinessLoaded(businessBean);
                    }
                }));
    }

    /**
     * The switches are made current before the view reads them.
     */
    public void loadSwitchInfo() {
        addDisposable(dataManager.getSwitch()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<SwitchBean>(mView, false) {
                    @Override
                    public void onNext(SwitchBean switchBean) {
                        super.onNext(switchBean);
                        SwitchBean.setSwitchBean(switchBean);
                        mView.onSwitchLoaded(switchBean);
                    }
                }));
    }

    /**
     * A login error (code 1000 or 1001) also tells the view the login has expired; showError
     * then sends the user to the login screen.
     */
    public void loadUserInfo() {
        // This is the same request as MainPresenter.requestUserInfo, but login errors get extra
        // handling here.
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The stored login row is replaced, then the static copy, so both hold the
                        // same user before onLoginSuccess runs.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check keeps a detached view from being called. Other exception
                        // types, and ApiExceptions with any other code, go straight to
                        // super.onError.
                        if (mView != null && e instanceof ApiException
                                && (((ApiException) e).getCode() == CommonSubscriber.LOGIN_ERROR
                                || ((ApiException) e).getCode() == CommonSubscriber.SINGLE_LOGIN)) {
                            // Passes the user still held by LoginBean, since a failed refresh
                            // never reached setLoginBean.
                            mView.onLoginExpired(LoginBean.getInstance());
                        }
                        // Runs after onLoginExpired, so the view learns of the expiry before the
                        // default error handling runs. Every error, whether a login error or not,
                        // still reaches it.
                        super.onError(e);
                    }
                }));
    }

    public void loadUserRemind() {
        // No keys are added, so the request goes out with an empty map.
        Map<String, Object> params = new HashMap<>();
        addDisposable(dataManager.getUserRemind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<UserRemind>(mView, false) {
                    @Override
                    public void onNext(UserRemind userRemind) {
                        super.onNext(userRemind);
                        mView.onUserRemind(userRemind);
                    }
                }));
    }

    /**
     * Saves province and/or city as the user's area; the answer is the updated user.
     */
    public void updateUserArea(Map<String, Object> params) {
        // Unlike loadUserInfo, the answer only updates the stored user and the view gets no
        // callback.
        addDisposable(dataManager.updateUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // A null answer leaves both the stored row and the static user as they
                        // were.
                        if (loginBean != null) {
                            LoginDao.deleteAndInsert(loginBean);
                            LoginBean.setLoginBean(loginBean);
                        }
                    }
                }));
    }

    /**
     * Turns "latitude,longitude" into a province and city.
     */
    public void parseLocation(Map<String, Object> params) {
        // The province and city go only to onLocationLoaded. This method does not call
        // updateUserArea itself.
        addDisposable(dataManager.getLocation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LocationBean>(mView, false) {
                    @Override
                    public void onNext(LocationBean locationBean) {
                        super.onNext(locationBean);
                        mView.onLocationLoaded(locationBean);
                    }
                }));
    }
}
