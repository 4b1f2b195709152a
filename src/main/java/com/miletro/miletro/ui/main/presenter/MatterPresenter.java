/*
 * Loads one page of the matter feed and hands it to the view. loadMatterList puts the page number
 * into the request map and runs the DataManager call through the shared scheduler and result
 * transformers. It registers the subscription with addDisposable, so the base presenter holds it.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.main.contract.MatterContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the matter feed.
 */
public class MatterPresenter extends BasePresenter<MatterContract.MatterView>
        implements MatterContract.Presenter<MatterContract.MatterView> {

    private DataManager dataManager;

    public MatterPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * page is final so the callback can pass back the number it asked for; the view gets that
     * number with each result, even when requests for several pages overlap.
     */
    public void loadMatterList(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        addDisposable(dataManager.getMatterList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<MatterBean>>(mView, false) {
                    @Override
                    public void onNext(PagerBean<MatterBean> pagerBean) {
                        super.onNext(pagerBean);
                        mView.showMatterList(pagerBean, page);
                    }
                }));
    }
}
