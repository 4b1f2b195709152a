package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;

import java.util.Map;

/**
 * 申请页面三: profile and submit of the agent application (ApplyStepThreeActivity).
 */
public interface ApplyStepThreeContract {

    interface ApplyStepThreeView extends MvpView {

        void onRegisterSuccess(OpenAgentWechatShareBean openAgentWechatShareBean);

        /** 省市数据 (json) for the city picker */
        void onAreaJsonReceived(String areaJson);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<ApplyStepThreeView> {

        void getAreaJson();

        void register(Map<String, Object> params);
    }
}
