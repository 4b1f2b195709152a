/*
 * Loads the direct agents of a user, optionally filtered by a keyword, and passes the list to the
 * view. The DataManager request runs on the schedulers from RxSchedulers.applySchedulers.
 * handleResult then unwraps the CommonResponse to its list before it reaches the subscriber. The
 * subscription is registered through addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.ui.agency.contract.AgencyListContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 代理商结构：某人的直属代理商，可按关键字搜索.
 */
public class AgencyListPresenter extends BasePresenter<AgencyListContract.AgencyListContractView>
        implements AgencyListContract.AgencyListContractPresenter {

    /**
     * Source of the agent-list request; supplied once through constructor injection.
     */
    private DataManager dataManager;

    @Inject
    public AgencyListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid, key?
     */
    public void fetchAgentList(Map<String, Object> params, boolean loadingVisible) {
        // Because handleResult comes after applySchedulers, onNext receives the bare agent list
        // and not the response wrapper. loadingVisible is handed to CommonSubscriber together with
        // the view.
        addDisposable(dataManager.getAgencyList(params)
                .compose(RxSchedulers.<CommonResponse<List<AgentlistBean>>>applySchedulers())
                .compose(RxSchedulers.<List<AgentlistBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AgentlistBean>>(mView, loadingVisible) {
                    @Override
                    public void onNext(List<AgentlistBean> agents) {
                        // The base subscriber's onNext runs before the view is updated.
                        super.onNext(agents);
                        mView.showAgentList(agents);
                    }
                }));
    }
}
