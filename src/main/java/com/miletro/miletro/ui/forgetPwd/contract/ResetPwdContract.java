package com.miletro.miletro.ui.forgetPwd.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.VerifyTimeBean;

/**
 * 设置/找回密码: FirstSettingPwdActivity (first password after login) and ForgetPwdActivity
 * (reset by SMS code).
 */
public interface ResetPwdContract {

    interface View extends MvpView {

        void onVerifyTimeResult(VerifyTimeBean verifyTimeBean);

        void onCodeSent();

        void cancelCountDown();

        /**
         * 密码设置成功
         *
         * @param msg 服务器提示
         */
        void onPwdReset(String msg);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }
}
