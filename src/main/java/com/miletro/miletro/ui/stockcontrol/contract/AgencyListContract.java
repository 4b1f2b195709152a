/*
 * MVP contract for the agent list: the view receives the grouped agents through showAgents and is
 * told through onLoadComplete when loading ends.
 */
package com.miletro.miletro.ui.stockcontrol.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AgentlistBaseBean;

import java.util.List;

public interface AgencyListContract {

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }

    interface View extends MvpView {

        void showAgents(List<AgentlistBaseBean> list);

        void onLoadComplete();
    }
}
