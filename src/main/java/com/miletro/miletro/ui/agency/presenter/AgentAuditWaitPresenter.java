/*
 * Fetches two things for the screen where an agent application waits for review: the application
 * record and its share info. fetchAuditInfo unwraps the answer through handleResult and passes a
 * non-null bean to showAuditDetail. fetchShareInfo skips that step and checks the raw response
 * code itself. Neither call depends on the other having run, so they may be made in either order.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.ui.agency.contract.AgentAuditWaitContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 等待上级审核：申请记录和它的分享信息.
 */
public class AgentAuditWaitPresenter extends BasePresenter<AgentAuditWaitContract.AgentAuditWaitContractView>
        implements AgentAuditWaitContract.AgentAuditWaitContractPresenter {

    /**
     * Set once by the injected constructor and shared by both requests.
     */
    private DataManager dataManager;

    @Inject
    public AgentAuditWaitPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params mobile
     */
    public void fetchAuditInfo(Map<String, Object> params) {
        addDisposable(dataManager.getAgentAudit(params)
                .compose(RxSchedulers.<CommonResponse<AgentAuditBean>>applySchedulers())
                .compose(RxSchedulers.<AgentAuditBean>handleResult())
                .subscribeWith(new CommonSubscriber<AgentAuditBean>(mView) {
                    @Override
                    public void onNext(AgentAuditBean bean) {
                        super.onNext(bean);
                        // A null result makes no view call, so the detail stays as it was.
                        if (bean != null) {
                            mView.showAuditDetail(bean);
                        }
                    }
                }));
    }

    /**
     * An answer without data reaches the screen as null.
     *
     * @param params id
     */
    public void fetchShareInfo(Map<String, Object> params) {
        // There is no handleResult step here, so onNext gets the whole CommonResponse and the code
        // check below decides what the view sees.
        addDisposable(dataManager.getAgentInviteShare(params)
                .compose(RxSchedulers.<CommonResponse<OpenAgentShareBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<OpenAgentShareBean>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<OpenAgentShareBean> response) {
                        // The base subscriber's onNext runs before the view is updated.
                        super.onNext(response);
                        // Code 1 passes getData() through, and that may itself be null. Any other
                        // code gives the view null. For example, code 0 leads to
                        // showShareInfo(null).
                        mView.showShareInfo(response.getCode() == 1 ? response.getData() : null);
                    }
                }));
    }
}
