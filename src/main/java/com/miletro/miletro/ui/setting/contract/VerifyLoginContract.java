/*
 * MVP contract for login verification: a login result, hiding the loading state, and errors with a
 * code and message.
 */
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

    /**
     * The set/change safe-password screen: View plus the "old password checked" callback.
     */
    interface View2 extends View
    {
        void hideLoading6();
    }

    /**
     * The presenter is typed to View2, so its views must also provide hideLoading6.
     */
    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2>
    {
    }
}
