/*
 * Contract behind AgentAuditWaitActivity, which requests share info and the audit record
 * separately and receives each through its own callback here, so either can arrive first.
 */
package com.miletro.miletro.ui.agency.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;

public interface AgentAuditWaitContract {
    interface AgentAuditWaitContractView extends MvpView {

        void showShareInfo(OpenAgentShareBean shareInfo);

        void showAuditDetail(AgentAuditBean auditBean);
    }

    interface AgentAuditWaitContractPresenter extends Presenter<AgentAuditWaitContractView> {

    }
}
