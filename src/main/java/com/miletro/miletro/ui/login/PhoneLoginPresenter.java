/*
 * Extends LoginPresenter for the phone login screen. Three hooks of the base class forward results
 * to the view, and three requests send an SMS code, log in by code or log in by password. Each
 * request is registered with addDisposable and runs through RxSchedulers.applySchedulers. The two
 * login calls also pass handleResult, so their subscribers receive a LoginBean, store it as the
 * shared instance and hand it to onLoginResult.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述 手机号登录的Presenter: the login steps of LoginPresenter, plus SMS code, code login and
 * password login.
 */
public class PhoneLoginPresenter extends LoginPresenter<LoginContract.View> {

    @Inject
    public PhoneLoginPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    protected void saveBusinessData(BusinessBean businessBean) {
        // Base storage runs first, so the view is told only once the business data is saved.
        super.saveBusinessData(businessBean);
        mView.onBusinessLoaded(businessBean);
    }

    @Override
    protected void onLoginRefreshed(LoginBean loginBean) {
        mView.onLoginBeanLoaded(loginBean);
    }

    @Override
    protected void onIsChangePwdChecked(IsChangePwdBean isChangePwdBean) {
        // Only 0 routes to onFirstLogin; any other value, including unexpected ones, continues
        // with proceedLogin.
        if (isChangePwdBean.getIs_change_pwd() == 0) {
            mView.onFirstLogin();
        } else {
            mView.proceedLogin();
        }
    }

    /**
     * 发送短信验证码
     *
     * @param params mobile, stoken, telcode
     */
    public void sendVerifyCode(Map<String, Object> params) {
        addDisposable(dataManager.getVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Without handleResult this subscriber gets the whole CommonResponse and
                        // reads the code itself. A code of 1 is success; anything else shows the
                        // server message and stops the view's countdown.
                        if (response.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.showToast(response.getMsg());
                            mView.cancelCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The view may be gone by the time the error arrives, so the countdown is
                        // cancelled only when the view is still attached.
                        if (mView != null) {
                            mView.cancelCountDown();
                        }
                    }
                }));
    }

    /**
     * 验证码登录
     *
     * @param params mobile, code, stoken, telcode
     */
    public void loginByCode(Map<String, Object> params) {
        addDisposable(dataManager.loginByCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The bean is stored as the shared instance before the view is told, so
                        // screens opened from onLoginResult can read it through
                        // LoginBean.getInstance.
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginResult(loginBean);
                    }
                }));
    }

    /**
     * 密码登录
     *
     * @param params username, password, stoken
     */
    public void loginByPassword(Map<String, Object> params) {
        addDisposable(dataManager.loginByPassword(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // Same handling as code login: store the bean, then notify the view.
                        LoginBean.setLoginBean(loginBean);
                        mView.onLoginResult(loginBean);
                    }
                }));
    }
}
