/*
 * Extends the shared login view with the two navigation outcomes that LoginActivityPresenter picks
 * from the password-change check.
 */
package com.miletro.miletro.ui.login;

public interface LoginActivityContract {

    interface View2 extends LoginContract.View2 {
        void navigateToFirstSettingPwd();

        void navigateToHome();
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {

    }
}
