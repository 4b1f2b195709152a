/*
 * Callbacks of the bind-phone screen: the server time for the SMS stoken, code sent, count-down
 * cancel on failure, and the login returned by binding.
 */
package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

/**
 * 微信账号未绑定时的注册/绑定手机号页面 (RegisterActivity).
 */
public interface RegisterContract {

    interface View extends MvpView {

        void onVerifyTimeResult(VerifyTimeBean verifyTimeBean);

        void onCodeSent();

        void cancelCountDown();

        void onBindSuccess(LoginBean loginBean);
    }

    /**
     * Adds no methods to the base presenter.
     */
    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }
}
