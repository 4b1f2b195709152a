package com.miletro.miletro.ui.login;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

public interface LoginContract {

    interface View2 extends MvpView {

        void onSwitchResult(SwitchBean switchBean);

        void onBindStateResult(BindStateBean bindStateBean);

        void onLoginResult(LoginBean loginBean);

        void onVerifyTimeResult(VerifyTimeBean verifyTimeBean);
    }

    interface Presenter<V extends LoginContract.View2> extends
            com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
