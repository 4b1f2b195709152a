/*
 * Declares the login screens' view callbacks and presenter type. View2 holds the results shared by
 * every login screen, and View adds the phone-login steps. Presenter is parameterized by view
 * type, so LoginPresenter can drive either screen.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

public interface LoginContract {

    interface View2 extends MvpView {

        void onSwitchResult(SwitchBean switchBean);

        void onBindStateResult(BindStateBean bindStateBean);

        /**
         * LoginPresenter.onLoginRefreshed calls this with refreshed login data unless a subclass
         * reroutes it.
         */
        void onLoginResult(LoginBean loginBean);

        void onVerifyTimeResult(VerifyTimeBean verifyTimeBean);
    }

    /**
     * 手机号登录页面(PhoneLoginActivity): the shared login steps of View2, plus the SMS code and
     * phone/password login steps.
     */
    interface View extends View2 {

        void onBusinessLoaded(BusinessBean businessBean);

        void onCodeSent();

        void cancelCountDown();

        /**
         * 微信绑定后刷新的登录数据
         */
        void onLoginBeanLoaded(LoginBean loginBean);

        /**
         * 初始密码未修改
         */
        void onFirstLogin();

        /**
         * 已修改过初始密码, 继续登录
         */
        void proceedLogin();
    }

    interface Presenter<V extends LoginContract.View2> extends
            com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
