/*
 * Contract for the paged audit list: AgentAuditListActivity receives each page as a PageBean of
 * AgentAuditBean through this single callback, and the presenter adds nothing.
 */
package com.miletro.miletro.ui.agency.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.PageBean;

public interface AgentAuditListContract {
    interface AgentAuditListContractView extends MvpView {

        void showAuditList(PageBean<AgentAuditBean> auditList);
    }

    interface AgentAuditListContractPresenter extends Presenter<AgentAuditListContractView> {

    }
}
