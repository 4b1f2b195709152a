/*
 * Loads the team's location data and hands it to the view. loadTeamLocation sends the caller's
 * params to DataManager.getTeamLocation and moves the work onto the schedulers given by
 * RxSchedulers.applySchedulers. handleResult then unwraps the CommonResponse to its
 * TeamLocationBean, and the subscriber passes that bean to showLocation.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.TeamLocationBean;
import com.miletro.miletro.ui.team.contract.TeamLocationContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 团队分布.
 */
public class TeamLocationPresenter extends BasePresenter<TeamLocationContract.View> implements TeamLocationContract.Presenter {

    private DataManager dataManager;

    @Inject
    public TeamLocationPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid
     */
    public void loadTeamLocation(Map<String, Object> params) {
        // The subscription returned by subscribeWith goes to addDisposable from BasePresenter.
        // showLocation is reached only from onNext below.
        addDisposable(dataManager.getTeamLocation(params)
                .compose(RxSchedulers.<CommonResponse<TeamLocationBean>>applySchedulers())
                .compose(RxSchedulers.<TeamLocationBean>handleResult())
                .subscribeWith(new CommonSubscriber<TeamLocationBean>(mView, true, true) {
                    @Override
                    public void onNext(TeamLocationBean bean) {
                        // The base subscriber's onNext runs first, and the view is updated only
                        // after it returns.
                        super.onNext(bean);
                        mView.showLocation(bean);
                    }
                }));
    }
}
