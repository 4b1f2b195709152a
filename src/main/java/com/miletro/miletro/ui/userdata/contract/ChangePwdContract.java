/*
 * Pairs the presenter and view for changing the password: verify time, code failure, password
 * change result and countdown end.
 */
package com.miletro.miletro.ui.userdata.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

public interface ChangePwdContract {
    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }

    public interface View2 extends MvpView {
        void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean);

        void onGetCodeFailed(String message);

        void onPasswordChanged(String message);

        void onCountdownFinished();
    }
}
