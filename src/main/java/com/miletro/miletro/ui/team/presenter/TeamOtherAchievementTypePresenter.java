/*
 * Requests one page of team achievement rows through DataManager.getTeamAchievement and passes the
 * whole PagerBean to showAchievement, so the view gets the paging fields as well as the rows. The
 * chain threads the call with applySchedulers and unwraps the CommonResponse with handleResult.
 * The subscription is registered with addDisposable.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamAchievementBean;
import com.miletro.miletro.ui.team.contract.TeamAchievementContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 一种业绩类型（进货、移库、零售、自提）在所选天数内的成员排行（分页）.
 */
public class TeamOtherAchievementTypePresenter extends BasePresenter<TeamAchievementContract.TypeView> implements TeamAchievementContract.TypePresenter {

    private DataManager dataManager;

    @Inject
    public TeamOtherAchievementTypePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid, type, day, page, limit
     */
    public void loadAchievement(Map<String, Object> params, boolean showLoading) {
        // Params pass through unchanged, so the caller must put in the type, day, page and limit
        // values listed above. showLoading fills the subscriber's second argument, the slot that
        // getStockDetail documents as the loading dialog switch.
        addDisposable(dataManager.getTeamAchievement(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<TeamAchievementBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<TeamAchievementBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<TeamAchievementBean>>(mView, showLoading, true) {
                    @Override
                    public void onNext(PagerBean<TeamAchievementBean> page) {
                        super.onNext(page);
                        // Unlike loadAllMembers, this hands on the full page object rather than
                        // only its data list.
                        mView.showAchievement(page);
                    }
                }));
    }
}
