/*
 * MVP contract for the safe-password flow. It covers login results, errors, verify time,
 * countdown, SMS sent and input clearing. The presenter is typed to View2.
 */
package com.miletro.miletro.ui.setting.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

public interface SetSafePasswordContract
{
    interface View extends MvpView
    {
        void onLoginSuccess(LoginBean loginBean);

        void onError(int code, String message);

        void hideLoading();

        void onVerifyTimeSuccess(VerifyTimeBean verifyTimeBean);

        void cancelCountdown();

        void navigateToSetPassword();

        void clearPasswordInput();

        void showCodeSent();

    }

    /**
     * The safe-password settings screen: View plus the "safe password checked" callback.
     */
    interface View2 extends View
    {
        void hideLoading5();
    }

    /**
     * The presenter is bound to View2, so any view it drives must also implement hideLoading5.
     */
    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2>
    {
    }
}
