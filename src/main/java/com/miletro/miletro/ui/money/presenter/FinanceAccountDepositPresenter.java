/*
 * Fetches one page of account records and shows it. getFinanceList hands the caller's params to
 * DataManager.getAccountDepositList. The same scheduler and handleResult transformers unwrap the
 * CommonResponse into a PageBean, and showFinanceList receives that page. The subscription is
 * registered with addDisposable, and the subscriber is built with the extra arguments false and
 * true.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.FinanceAccountDepositContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 账户明细 (余额 / 预存款 / 调货金): FinanceAccountDepositFragment and
 * ChangeGoodsMoneyRecordActivity.
 */
public class FinanceAccountDepositPresenter extends BasePresenter<FinanceAccountDepositContract.FinanceAccountDepositView> {
    private DataManager dataManager;

    public FinanceAccountDepositPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params {genre, status, type, page, limit}
     */
    public void getFinanceList(Map<String, Object> params) {
        // params is neither copied nor checked here, so paging and filters rest entirely on what
        // the caller put in it; this presenter keeps no page count of its own.
        addDisposable(dataManager.getAccountDepositList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<FinanceBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<FinanceBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<FinanceBean>>(mView, false, true) {
                    @Override
                    public void onNext(PageBean<FinanceBean> pageBean) {
                        super.onNext(pageBean);
                        mView.showFinanceList(pageBean);
                    }
                }));
    }
}
