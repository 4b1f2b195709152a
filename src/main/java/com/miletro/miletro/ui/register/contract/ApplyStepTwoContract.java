/*
 * Ties the upline phone screen to its presenter: checkUserInfo sends the request, and the answer
 * comes back through onCheckUserInfo.
 */
package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.CheckUserInfoBean;

import java.util.Map;

/**
 * 申请页面二: the upline (superior) phone (ApplyStepTwoActivity).
 */
public interface ApplyStepTwoContract {

    interface ApplyStepTwoView extends MvpView {

        void onCheckUserInfo(CheckUserInfoBean checkUserInfoBean);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<ApplyStepTwoView> {

        void checkUserInfo(Map<String, Object> params);
    }
}
