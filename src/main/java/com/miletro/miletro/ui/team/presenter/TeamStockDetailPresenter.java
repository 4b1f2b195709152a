/*
 * Fetches one filtered page of stock detail rows and shows it. getStockDetail passes the caller's
 * params straight to DataManager.getTeamStockDetail and runs the result through applySchedulers
 * and handleResult, so the subscriber receives the PagerBean itself. That page goes unchanged to
 * showStockDetail.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamStockDetailBean;
import com.miletro.miletro.ui.team.contract.TeamStockDetailContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 库存明细（按类型筛选，分页）.
 */
public class TeamStockDetailPresenter extends BasePresenter<TeamStockDetailContract.TeamStockDetailView>
        implements TeamStockDetailContract.TeamStockDetailPresenter {

    /**
     * Set once by the injected constructor and read by getStockDetail.
     */
    private DataManager dataManager;

    @Inject
    public TeamStockDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params  type, page, limit, uid
     * @param visible shows the loading dialog when true
     */
    public void getStockDetail(Map<String, Object> params, boolean visible) {
        // The subscription is kept by addDisposable, which is inherited from BasePresenter. The
        // visible flag goes into the subscriber's second argument, as the parameter note above
        // describes.
        addDisposable(dataManager.getTeamStockDetail(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<TeamStockDetailBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<TeamStockDetailBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<TeamStockDetailBean>>(mView, visible, true) {
                    @Override
                    public void onNext(PagerBean<TeamStockDetailBean> page) {
                        super.onNext(page);
                        // The page reaches the view only after the base subscriber's onNext has
                        // run, and it is passed on whole, including any paging fields.
                        mView.showStockDetail(page);
                    }
                }));
    }
}
