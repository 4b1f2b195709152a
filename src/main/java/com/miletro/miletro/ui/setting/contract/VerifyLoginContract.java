package com.miletro.miletro.ui.setting.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;

public interface VerifyLoginContract
{
    interface View extends MvpView
    {
        void onLoginSuccess(LoginBean loginBean);
        void hideLoading();
        void onError(int code, String message);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter
    {
    }
}
