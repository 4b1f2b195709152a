/*
 * Drives the team member screen through four independent requests, and each is built the same way.
 * It makes a DataManager call, applies RxSchedulers.applySchedulers for threading and uses
 * handleResult to unwrap the CommonResponse into its payload. A CommonSubscriber's onNext then
 * forwards that payload to one view method. The requests share no state beyond dataManager and the
 * inherited view, so the shown code places no order on them.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.OpenAgentShareBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamMemberTabBean;
import com.miletro.miletro.ui.team.contract.TeamMemberContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 团队成员：标签页、全部成员、某一级别的代理商，以及开通代理后的邀请分享.
 */
public class TeamMemberPresenter extends BasePresenter<TeamMemberContract.View> implements TeamMemberContract.Presenter {

    private DataManager dataManager;

    @Inject
    public TeamMemberPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid
     */
    public void loadTeamTabs(Map<String, Object> params) {
        // Tabs are requested with true in both subscriber flags. The paged loaders below instead
        // put the caller's showLoading in the second position.
        addDisposable(dataManager.getTeamTabs(params)
                .compose(RxSchedulers.<CommonResponse<List<TeamMemberTabBean>>>applySchedulers())
                .compose(RxSchedulers.<List<TeamMemberTabBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<TeamMemberTabBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<TeamMemberTabBean> tabs) {
                        super.onNext(tabs);
                        mView.showTabs(tabs);
                    }
                }));
    }

    /**
     * The share dialog opens only when sharing is on and a link is given.
     */
    public void loadAgentShare() {
        // This request takes no params and gives CommonSubscriber only two arguments, with false
        // in the second position.
        addDisposable(dataManager.getOpenAgentShare()
                .compose(RxSchedulers.<CommonResponse<OpenAgentShareBean>>applySchedulers())
                .compose(RxSchedulers.<OpenAgentShareBean>handleResult())
                .subscribeWith(new CommonSubscriber<OpenAgentShareBean>(mView, false) {
                    @Override
                    public void onNext(OpenAgentShareBean bean) {
                        super.onNext(bean);
                        // The null check on bean comes first, so the getters never run on null.
                        // Worked cases: status 1 with a non-empty url opens the dialog. Status 0,
                        // status 1 with an empty url, or a null url leave the screen unchanged.
                        if (bean != null && bean.getStatus() == 1 && bean.getShare_url() != null && bean.getShare_url().length() > 0) {
                            mView.showAgentShareDialog(bean.getShare_url());
                        }
                    }
                }));
    }

    /**
     * @param params uid, page, limit
     */
    public void loadAllMembers(Map<String, Object> params, boolean showLoading) {
        // showLoading fills the subscriber's second argument. getStockDetail fills that same slot
        // from its visible flag, which is documented as switching the loading dialog, so a caller
        // can suppress the dialog here.
        addDisposable(dataManager.getTeamMembers(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<TeamMemberBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<TeamMemberBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<TeamMemberBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PagerBean<TeamMemberBean> page) {
                        super.onNext(page);
                        // Only the page's data list reaches the view, and the other PagerBean
                        // fields are dropped here.
                        mView.showAllMembers(page.getData());
                    }
                }));
    }

    /**
     * @param params uid, group_id, page, limit
     */
    public void loadAgentList(Map<String, Object> params, boolean showLoading) {
        addDisposable(dataManager.getTeamAgentList(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<AgentlistBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<AgentlistBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<AgentlistBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PagerBean<AgentlistBean> page) {
                        super.onNext(page);
                        // has_process is compared to null before it is unboxed, so the view always
                        // gets a number and no NullPointerException is raised. For example, null
                        // becomes 0 and 2 stays 2.
                        mView.showAgentList(page.getData(), page.getHas_process() == null ? 0 : page.getHas_process());
                    }
                }));
    }
}
