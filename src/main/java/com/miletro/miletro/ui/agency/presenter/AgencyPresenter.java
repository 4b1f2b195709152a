/*
 * Drives the open-agency screen. It loads the openable levels, the payment info and the
 * invite-share data. It checks the target account, looks up an existing audit, and either applies
 * for an agent the superior must audit or verifies the payment password before opening the agency.
 * Every request goes through DataManager on RxSchedulers.applySchedulers and is registered with
 * addDisposable. Methods that use handleResult get bare data in onNext. The others inspect the
 * CommonResponse code themselves, where 1 means success and any other code sends the server
 * message to the view. Nothing is shared between calls beyond the injected DataManager and the
 * view.
 */
package com.miletro.miletro.ui.agency.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgencyLevelBean;
import com.miletro.miletro.model.bean.AgentAuditBean;
import com.miletro.miletro.model.bean.DreAgencyPayBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.ui.agency.contract.AgencyDredgeContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 开通代理商. The screen's chain: checkAccount → queryAgentAudit → applyAgent (a same-level agent
 * that the superior must audit) or verifyPayPassword → openAgency.
 */
public class AgencyPresenter extends BasePresenter<AgencyDredgeContract.AgencyDredgeContractView>
        implements AgencyDredgeContract.AgencyDredgeContractPresenter {

    /**
     * Only collaborator besides the view; set once by the injected constructor.
     */
    private DataManager dataManager;

    @Inject
    public AgencyPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Levels that can be opened; a failure marks them unavailable (showLoading3).
     */
    public void loadLevelList() {
        // handleResult unwraps the level list; the subscriber is built with false as its second
        // argument.
        addDisposable(dataManager.getAgencyLevels()
                .compose(RxSchedulers.<CommonResponse<List<AgencyLevelBean>>>applySchedulers())
                .compose(RxSchedulers.<List<AgencyLevelBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AgencyLevelBean>>(mView, false) {
                    @Override
                    public void onNext(List<AgencyLevelBean> levels) {
                        super.onNext(levels);
                        mView.showAgencyLevels(levels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the view is told the levels are unavailable;
                        // the null check skips this when no view is attached.
                        super.onError(e);
                        if (mView != null) {
                            mView.showLoading3();
                        }
                    }
                }));
    }

    /**
     * Loads payment details for opening an agency; handleResult unwraps them, so onNext receives
     * the bean directly.
     */
    public void loadPayInfo() {
        addDisposable(dataManager.getAgentPayInfo()
                .compose(RxSchedulers.<CommonResponse<DreAgencyPayBean>>applySchedulers())
                .compose(RxSchedulers.<DreAgencyPayBean>handleResult())
                .subscribeWith(new CommonSubscriber<DreAgencyPayBean>(mView, false) {
                    @Override
                    public void onNext(DreAgencyPayBean bean) {
                        super.onNext(bean);
                        mView.showPayInfo(bean);
                    }
                }));
    }

    /**
     * @param params invite ("Y")
     */
    public void loadInviteShareInfo(Map<String, Object> params) {
        // No handleResult here: the raw response is inspected so that a code other than 1 reaches
        // the view as showShareInfo(null). The view must therefore accept null.
        addDisposable(dataManager.getAgentInviteShare(params)
                .compose(RxSchedulers.<CommonResponse<OpenAgentShareBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<OpenAgentShareBean>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<OpenAgentShareBean> response) {
                        super.onNext(response);
                        mView.showShareInfo(response.getCode() == 1 ? response.getData() : null);
                    }
                }));
    }

    /**
     * @param params username (mobile), telcode?
     */
    public void checkAccount(Map<String, Object> params) {
        // Code 1 means the account check passed and calls showSuccess; any other code shows the
        // server's message instead.
        addDisposable(dataManager.checkAccount(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showSuccess();
                        } else {
                            mView.showErrorMessage(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params mobile, telcode?
     */
    public void queryAgentAudit(Map<String, Object> params) {
        // Code 1 passes the data to showAuditDetail without a null check, unlike applyAgent, so
        // showAuditDetail must cope with null data.
        addDisposable(dataManager.getAgentAudit(params)
                .compose(RxSchedulers.<CommonResponse<AgentAuditBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<AgentAuditBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<AgentAuditBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showAuditDetail(response.getData());
                        } else {
                            mView.showErrorMessage(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params username, nickname, group_id, inner ("Y"), telcode?
     */
    public void applyAgent(Map<String, Object> params) {
        // Success needs both code 1 and non-null data. A code of 1 with null data falls through to
        // showErrorMessage with the response message.
        addDisposable(dataManager.applyAgent(params)
                .compose(RxSchedulers.<CommonResponse<OpenAgentWechatShareBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<OpenAgentWechatShareBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<OpenAgentWechatShareBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1 && response.getData() != null) {
                            mView.showWechatShareInfo(response.getData());
                        } else {
                            mView.showErrorMessage(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params username, nickname, groupid, telcode?
     */
    public void openAgency(Map<String, Object> params) {
        // On success the server message is shown as a tip rather than an error; otherwise it is
        // shown as an error.
        addDisposable(dataManager.openAgency(params)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.showTipMessage(response.getMsg());
                        } else {
                            mView.showErrorMessage(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param params paymentpwd (encrypted)
     */
    public void verifyPayPassword(Map<String, Object> params) {
        // Three outcomes: code 1 calls hideLoading3. A failure that carries a SafeAuthErrBean
        // shows its number together with the message. A failure without data shows only the
        // message.
        addDisposable(dataManager.checkPaymentPwd(params)
                .compose(RxSchedulers.<CommonResponse<SafeAuthErrBean>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<SafeAuthErrBean>>(mView) {
                    @Override
                    public void onNext(CommonResponse<SafeAuthErrBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            mView.hideLoading3();
                        } else if (response.getData() != null) {
                            mView.showError(response.getData().getNumber(), response.getMsg());
                        } else {
                            mView.showErrorMessage(response.getMsg());
                        }
                    }
                }));
    }
}
