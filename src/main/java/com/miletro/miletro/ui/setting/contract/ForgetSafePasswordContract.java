/*
 * The callbacks the forgot-safe-password presenter drives on its screen: verify time received,
 * code sent, countdown cancelled, input cleared, and navigation to setting a new password.
 * ForgetSafePasswordActivity implements View.
 */
package com.miletro.miletro.ui.setting.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

public interface ForgetSafePasswordContract
{
    interface View extends MvpView
    {
        void navigateToSetPassword();

        void clearPasswordInput();

        void onVerifyTimeSuccess(VerifyTimeBean verifyTimeBean);

        void cancelCountdown();

        void showCodeSent();

    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View>
    {
    }
}
