/*
 * Pairs the agent list screen, which AgencyListActivity implements, with its presenter; the view
 * has one callback that receives the fetched agents.
 */
package com.miletro.miletro.ui.agency.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.model.bean.AgentlistBean;

import java.util.List;

public interface AgencyListContract {
    interface AgencyListContractView extends MvpView {

        void showAgentList(List<AgentlistBean> agents);
    }

    interface AgencyListContractPresenter extends Presenter<AgencyListContractView> {

    }
}
