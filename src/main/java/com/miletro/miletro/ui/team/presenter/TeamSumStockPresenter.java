/*
 * Backs the stock summary screen with two unrelated requests. getSumStock loads a PageBean of
 * goods and hands it to showGoodsList after the usual applySchedulers and handleResult steps.
 * getDetail calls DataManager.refreshRead but skips handleResult, so it checks the response code
 * itself before reporting the message id to showMessage.
 */
package com.miletro.miletro.ui.team.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.ui.team.contract.TeamSumStockContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 库存汇总；打开它的消息在这里标记为已读.
 */
public class TeamSumStockPresenter extends BasePresenter<TeamSumStockContract.TeamSumStockView>
        implements TeamSumStockContract.TeamSumStockPresenter {

    private DataManager dataManager;

    @Inject
    public TeamSumStockPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params uid, is_certificate?
     */
    public void getSumStock(Map<String, Object> params) {
        // The payload type here is PageBean, not the PagerBean that the other team presenters use.
        addDisposable(dataManager.getSumStock(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<DeliverChooseGoodsBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<DeliverChooseGoodsBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<DeliverChooseGoodsBean>>(mView, true, true) {
                    @Override
                    public void onNext(PageBean<DeliverChooseGoodsBean> page) {
                        super.onNext(page);
                        mView.showGoodsList(page);
                    }
                }));
    }

    /**
     * Marks the message read (the same call the finance screens use) and reports its id back.
     *
     * @param params id or ext_id
     */
    public void getDetail(final Map<String, Object> params) {
        // params is final so that the anonymous subscriber can read it. Only applySchedulers is
        // applied, so onNext receives the raw CommonResponse rather than an unwrapped payload.
        addDisposable(dataManager.refreshRead(params)
                .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView, false) {
                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        super.onNext(response);
                        // Only code 1 counts as success, and any other code leaves the view
                        // untouched.
                        if (response.getCode() == 1) {
                            // The id key wins when it is present; otherwise ext_id is shown. For
                            // example, {id=5} gives "5" and {ext_id=9} gives "9". With neither
                            // key, String.valueOf turns the null into the text "null".
                            mView.showMessage(params.get("id") == null ? String.valueOf(params.get("ext_id")) : String.valueOf(params.get("id")));
                        }
                    }
                }));
    }
}
