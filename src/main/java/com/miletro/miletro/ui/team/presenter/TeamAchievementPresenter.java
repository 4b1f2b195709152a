package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;

import javax.inject.Inject;

/**
 * 团队业绩页. The tabs and day range are local; each tab's fragment loads its own rows.
 */
public class TeamAchievementPresenter extends BasePresenter<TeamAchievementContract.View> implements TeamAchievementContract.Presenter {

    private DataManager dataManager;

    @Inject
    public TeamAchievementPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
