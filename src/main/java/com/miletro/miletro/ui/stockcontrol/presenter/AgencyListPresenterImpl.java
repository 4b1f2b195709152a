/*
 * Fetches the agent list for a picker screen and hands an offline order's delivery to a chosen
 * agent, reporting results to the bound view. Both requests run through
 * RxSchedulers.applySchedulers and a CommonSubscriber tied to mView. Both are registered with
 * addDisposable so the base presenter can dispose of them. Only the list call unwraps the response
 * with handleResult; the delivery call reads the raw CommonResponse code itself.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.AgentlistBaseBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.stockcontrol.contract.AgencyListContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 选择代理商（移库、转账、线下订单发货）：按字母分组的代理商列表，以及把线下订单交给所选代理商发货.
 */
public class AgencyListPresenterImpl extends BasePresenter<AgencyListContract.View> implements AgencyListContract.Presenter {

    /**
     * Set once through the constructor and used by both requests.
     */
    private DataManager dataManager;

    @Inject
    public AgencyListPresenterImpl(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params    uid, key?, new|transfer|offlineOrder, letter
     * @param isRefresh shows the loading dialog when true
     */
    public void getAgentList(Map<String, Object> params, boolean isRefresh) {
        // handleResult unwraps the CommonResponse, so onNext receives the list itself. This is the
        // only request in this presenter that passes the extra true argument to CommonSubscriber.
        addDisposable(dataManager.getAgentList(params)
                .compose(RxSchedulers.<CommonResponse<List<AgentlistBaseBean>>>applySchedulers())
                .compose(RxSchedulers.<List<AgentlistBaseBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AgentlistBaseBean>>(mView, isRefresh, true) {
                    @Override
                    public void onNext(List<AgentlistBaseBean> list) {
                        // super.onNext runs CommonSubscriber's own handling before the list
                        // reaches the view.
                        super.onNext(list);
                        mView.showAgents(list);
                    }
                }));
    }

    /**
     * @param params batch_no, agent_uid
     */
    public void offlineDeliver(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.offlineDeliver(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, showLoading) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Code 1 means success and only calls onLoadComplete. Any other code shows
                        // the server message, for example code 0 shows getMsg() as a toast.
                        if (response.getCode() == 1) {
                            mView.onLoadComplete();
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
