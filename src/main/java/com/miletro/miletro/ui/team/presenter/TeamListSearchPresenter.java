/*
 * Serves the member search view from two sources: saved keywords read from TeamKeyWordDao, and
 * member results fetched through the DataManager. loadKeywords runs synchronously and is skipped
 * when no view is attached. searchMembers runs the request on the shared schedulers, unwraps the
 * CommonResponse list and passes it to showSearchResult, registering the subscription with
 * addDisposable.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.dao.TeamKeyWordDao;
import com.miletro.miletro.ui.team.contract.TeamListSearchContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 搜索团队成员；搜索历史保存在本地数据库.
 */
public class TeamListSearchPresenter extends BasePresenter<TeamListSearchContract.View> implements TeamListSearchContract.Presenter {

    private DataManager dataManager;

    @Inject
    public TeamListSearchPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadKeywords() {
        if (mView != null) {
            // The query runs on the calling thread, and its list goes straight to the view.
            mView.showKeywordHistory(TeamKeyWordDao.queryAll());
        }
    }

    /**
     * @param params key, uid
     */
    public void searchMembers(Map<String, Object> params) {
        addDisposable(dataManager.searchTeamMembers(params)
                .compose(RxSchedulers.<CommonResponse<List<TeamMemberBean>>>applySchedulers())
                .compose(RxSchedulers.<List<TeamMemberBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<TeamMemberBean>>(mView) {
                    @Override
                    public void onNext(List<TeamMemberBean> list) {
                        // Base handling runs first, then the result list reaches the view.
                        super.onNext(list);
                        mView.showSearchResult(list);
                    }
                }));
    }
}
