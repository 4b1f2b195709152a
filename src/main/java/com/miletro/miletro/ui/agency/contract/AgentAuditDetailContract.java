/*
 * Defines the callbacks an audit detail screen gets from its presenter: the application record,
 * the agent levels, audit success and audit result, plain success, errors carrying a code and a
 * message, and toast text. The presenter side adds no methods beyond the view-typed Presenter
 * base.
 */
package com.miletro.miletro.ui.agency.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.AgentAuditResult;

import java.util.List;

public interface AgentAuditDetailContract {
    interface AgentAuditDetailContractView extends MvpView {

        void showAuditInfo(AgentAuditBean auditBean);

        void showDetailLevels(List<AgentAuditDetailAgentLevelBean> agentLevels);

        void onAuditSuccess();

        void showSuccess();

        void showError(int code, String msg);

        void showAuditResult(AgentAuditResult result);

        void showToastMessage(String msg);
    }

    interface AgentAuditDetailContractPresenter extends Presenter<AgentAuditDetailContractView> {

    }
}
