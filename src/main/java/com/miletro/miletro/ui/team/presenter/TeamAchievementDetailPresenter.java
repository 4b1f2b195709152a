/*
 * Loads one member's profile for the achievement detail view. loadMemberInfo sends the request
 * through the DataManager, moves it onto the shared schedulers, turns the CommonResponse into the
 * bare TeamMemberBean and hands it to the view's showMemberInfo. The subscription is registered
 * with addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 成员业绩详情：成员资料.
 */
public class TeamAchievementDetailPresenter extends BasePresenter<TeamAchievementContract.DetailView> implements TeamAchievementContract.DetailPresenter {

    private DataManager dataManager;

    @Inject
    public TeamAchievementDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid
     */
    public void loadMemberInfo(Map<String, Object> params) {
        addDisposable(dataManager.getMemberInfo(params)
                .compose(RxSchedulers.<CommonResponse<TeamMemberBean>>applySchedulers())
                .compose(RxSchedulers.<TeamMemberBean>handleResult())
                .subscribeWith(new CommonSubscriber<TeamMemberBean>(mView, true, true) {
                    @Override
                    public void onNext(TeamMemberBean member) {
                        // super.onNext runs first, so the base subscriber's handling happens
                        // before the view receives the member.
                        super.onNext(member);
                        mView.showMemberInfo(member);
                    }
                }));
    }
}
