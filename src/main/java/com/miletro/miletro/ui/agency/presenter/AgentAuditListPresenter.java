/*
 * Loads one page of agent applications for review and hands it to the view. fetchAuditList sends
 * the caller's params to DataManager.getAgentAuditList, runs the result through the RxSchedulers
 * scheduling and result-unwrapping transformers, and delivers the page to showAuditList. The
 * subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.agency.contract.AgentAuditListContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 待我审核的代理申请（分页）.
 */
public class AgentAuditListPresenter extends BasePresenter<AgentAuditListContract.AgentAuditListContractView>
        implements AgentAuditListContract.AgentAuditListContractPresenter {

    /**
     * Set once by the injected constructor and used for every request.
     */
    private DataManager dataManager;

    @Inject
    public AgentAuditListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params page
     */
    public void fetchAuditList(Map<String, Object> params, boolean showLoading) {
        // showLoading is passed to CommonSubscriber unchanged, along with a fixed true, so each
        // caller chooses it per request.
        addDisposable(dataManager.getAgentAuditList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<AgentAuditBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<AgentAuditBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<AgentAuditBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PageBean<AgentAuditBean> page) {
                        // The base subscriber's onNext runs before the view is touched.
                        super.onNext(page);
                        // A null page makes no view call, so the list keeps whatever it last
                        // showed.
                        if (page != null) {
                            mView.showAuditList(page);
                        }
                    }
                }));
    }
}
