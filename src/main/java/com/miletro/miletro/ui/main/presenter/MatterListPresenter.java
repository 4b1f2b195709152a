/*
 * Fetches one page of a user's posts per call and hands the PagerBean to the view. The page and
 * the user come from the caller's params.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.main.contract.MatterListContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Pages through the posts of one user.
 */
public class MatterListPresenter extends BasePresenter<MatterListContract.MatterListView>
        implements MatterListContract.Presenter<MatterListContract.MatterListView> {

    /**
     * Request source, assigned only by the constructor.
     */
    private DataManager dataManager;

    public MatterListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params page, uid
     * @param showLoading whether the loading dialog is shown meanwhile
     */
    public void getMatterList(Map<String, Object> params, boolean showLoading) {
        // One method serves both the first load and later pages. showLoading lets the caller
        // decide each time whether the dialog appears, and the page is passed on unchanged.
        addDisposable(dataManager.getMatterList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<MatterBean>>(mView, showLoading) {
                    @Override
                    public void onNext(PagerBean<MatterBean> pagerBean) {
                        super.onNext(pagerBean);
                        mView.showMatterList(pagerBean);
                    }
                }));
    }
}
