package com.miletro.miletro.ui.approve.contract.view;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;

/**
 * 身份证号码填写页面 (ApproveNumberDataActivity).
 */
public interface ApproveNumberView extends MvpView {

    /**
     * The refreshed user, asked for when the screen is opened from the user data page.
     */
    void onLoginResult(LoginBean bean);

    /**
     * The number was accepted: go on to the photo upload step.
     */
    void navigateToApproveData();
}
