/*
 * Pairs the presenter and view for the WeChat bind screen; the view receives the unbind message or
 * the login returned after binding.
 */
package com.miletro.miletro.ui.userdata.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;

public interface BindThirdContract {
    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }

    public interface View2 extends MvpView {
        void onUnbindSuccess(String message);

        void onBindSuccess(LoginBean loginBean);
    }
}
