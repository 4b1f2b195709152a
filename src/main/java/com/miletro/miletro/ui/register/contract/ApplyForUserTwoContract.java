/*
 * Ties the step-two screen to its presenter: registerUser sends the profile, and a successful
 * registration comes back through onWechatShareOpened.
 */
package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;

import java.util.Map;

/**
 * 申请第二步: profile and register (ApplyForUserTwoActivity).
 */
public interface ApplyForUserTwoContract {

    interface View extends MvpView {

        /** registered; the agent page to share */
        void onWechatShareOpened(OpenAgentWechatShareBean openAgentWechatShareBean);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

        /**
         * These are the keys the presenter documents: username, nickname, password, sex, province,
         * city.
         */
        void registerUser(Map<String, Object> params);
    }
}
