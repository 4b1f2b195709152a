package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

import java.util.Map;

/**
 * 申请第一步: phone number and SMS code (ApplyForUserOneActivity).
 */
public interface ApplyForUserOneContract {

    interface ApplyForUserOneView extends MvpView {

        /** 省市数据 (json) to keep in the "area" file */
        void saveArea(String area);

        void showCodeSentTip();

        /** the code was not sent: stop the count-down */
        void resetCountDown();

        /** state of the phone: 1 new, 2 already an agent, other applied */
        void onAgentValidated(AgentValidateBean agentBean);

        void onVerifyTimeReceived(VerifyTimeBean verifyTimeBean);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<ApplyForUserOneView> {

        void loadData();

        void getCode(Map<String, Object> params);

        void login(Map<String, Object> params);

        void sendVerifyCode(Map<String, Object> params);
    }
}
