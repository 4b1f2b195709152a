package com.miletro.miletro.ui.agency.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.model.bean.AgencyLevelBean;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.DreAgencyPayBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;

import java.util.List;

/**
 * Callbacks for the open-agent screen: level list, payment outcome, plain and WeChat share data,
 * an existing audit, and payment parameters.
 */
public interface AgencyDredgeContract {
    interface AgencyDredgeContractView extends MvpView {

        void showAgencyLevels(List<AgencyLevelBean> levelList);

        void showSuccess();

        /**
         * Not called: the screen learns of an accepted password through hideLoading3.
         */
        default void onPaySuccess() {
        }

        default void onPayFailed() {
        }

        /**
         * The agent levels could not be loaded.
         */
        void showLoading3();

        /**
         * The payment password was accepted; the screen goes on opening the agent.
         */
        void hideLoading3();

        void showError(int code, String msg);

        void showShareInfo(OpenAgentShareBean shareInfo);

        void showWechatShareInfo(OpenAgentWechatShareBean wechatShareInfo);

        void showAuditDetail(AgentAuditBean agentAudit);

        void showPayInfo(DreAgencyPayBean payInfoBean);

        /**
         * showErrorMessage and showTipMessage take text only. showError also carries a code.
         */
        void showErrorMessage(String msg);

        void showTipMessage(String msg);

    }

    interface AgencyDredgeContractPresenter extends Presenter<AgencyDredgeContractView> {

    }
}
