package com.miletro.miletro.ui.register.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;

import java.util.Map;

/**
 * 申请页面一: phone number and SMS code (ApplyStepOneActivity).
 */
public interface ApplyStepOneContract {

    interface View extends MvpView {

        /** 省市数据 (json) to keep in the "area" file for the later steps */
        void onAreaDataSaved(String areaContent);

        void onCodeSent();

        /** the code was not sent: stop the count-down */
        void onCountDownStop();

        /** registration state of the phone: 1 new, 2 already an agent, other applied */
        void onAgentValidate(AgentValidateBean agentValidateBean);

        void onVerifyTime(VerifyTimeBean verifyTimeBean);

        /** the code was right; the state of the agent application */
        void onAgentAudit(AgentAuditBean agentAuditBean);

        void onIsChangePwd(IsChangePwdBean isChangePwdBean);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

        void loadAreaData();

        void sendVerifyCode(Map<String, Object> params);

        void getVerifyTime(Map<String, Object> params);

        void checkIsChangePwd(Map<String, Object> params);

        void checkUserRegistered(Map<String, Object> params);

        void validateCode(Map<String, Object> params);
    }
}
