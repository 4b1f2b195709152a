/*
 * Runs the audit of one agent application. It loads the application and the levels it may be
 * granted, verifies the payment password, and then submits a pass or reject decision. Each request
 * goes through DataManager on RxSchedulers.applySchedulers and is registered with addDisposable.
 * The two loads use handleResult and receive bare data. Password verification and the audit
 * decision read the response code, where 1 means success.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.AgentAuditResult;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.ui.agency.contract.AgentAuditDetailContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 审核一条代理申请：读取申请和可选级别，校验支付密码，通过或拒绝.
 */
public class AgentAuditDetailPresenter extends BasePresenter<AgentAuditDetailContract.AgentAuditDetailContractView>
        implements AgentAuditDetailContract.AgentAuditDetailContractPresenter {

    /**
     * Injected once through the constructor; every request in this presenter goes through it.
     */
    private DataManager dataManager;

    @Inject
    public AgentAuditDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params id
     */
    public void fetchAuditInfo(Map<String, Object> params) {
        // Uses the same getAgentAudit call as the open-agency screen, here keyed by id and
        // unwrapped with handleResult so the view receives the bean itself.
        addDisposable(dataManager.getAgentAudit(params)
                .compose(RxSchedulers.<CommonResponse<AgentAuditBean>>applySchedulers())
                .compose(RxSchedulers.<AgentAuditBean>handleResult())
                .subscribeWith(new CommonSubscriber<AgentAuditBean>(mView) {
                    @Override
                    public void onNext(AgentAuditBean bean) {
                        super.onNext(bean);
                        mView.showAuditInfo(bean);
                    }
                }));
    }

    /**
     * @param params id
     */
    public void fetchDetailLevels(Map<String, Object> params) {
        // handleResult unwraps the level list for showDetailLevels; the subscriber gets false as
        // its second argument.
        addDisposable(dataManager.getAuditLevels(params)
                .compose(RxSchedulers.<CommonResponse<List<AgentAuditDetailAgentLevelBean>>>applySchedulers())
                .compose(RxSchedulers.<List<AgentAuditDetailAgentLevelBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AgentAuditDetailAgentLevelBean>>(mView, false) {
                    @Override
                    public void onNext(List<AgentAuditDetailAgentLevelBean> levels) {
                        super.onNext(levels);
                        mView.showDetailLevels(levels);
                    }
                }));
    }

    /**
     * @param params paymentpwd (encrypted)
     */
    public void verifyPayPassword(Map<String, Object> params) {
        // Code 1 calls showSuccess. A failure carrying a SafeAuthErrBean passes its number and the
        // message to showError. A failure with no data falls back to a toast of the message.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showSuccess();
                        } else if (response.getData() != null) {
                            mView.showError(response.getData().getNumber(), response.getMsg());
                        } else {
                            mView.showToastMessage(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params id, status (1 pass, 2 reject), level (when passing)
     */
    public void auditAgent(Map<String, Object> params) {
        // On code 1 the view gets three calls in fixed order: the toast, the result data, then
        // onAuditSuccess. Any other code produces only the toast.
        addDisposable(dataManager.auditAgent(params)
                .compose(RxSchedulers.<CommonResponse<AgentAuditResult>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<AgentAuditResult>>(mView) {
                    @Override
                    public void onNext(CommonResponse<AgentAuditResult> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showToastMessage(response.getMsg());
                            mView.showAuditResult(response.getData());
                            mView.onAuditSuccess();
                        } else {
                            mView.showToastMessage(response.getMsg());
                        }
                    }
                }));
    }
}
