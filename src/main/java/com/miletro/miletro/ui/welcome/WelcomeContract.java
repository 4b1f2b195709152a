/*
 * Declares the welcome screen's view callbacks, three navigation targets and the language dialog;
 * the presenter side adds no methods.
 */
package com.miletro.miletro.ui.welcome;

import com.miletro.miletro.base.mvp.MvpView;

public interface WelcomeContract {
    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }

    interface View extends MvpView {

        void toHomeActivity();

        void toLoginActivity();

        void toPhoneLoginActivity();

        void showDialog();
    }
}
