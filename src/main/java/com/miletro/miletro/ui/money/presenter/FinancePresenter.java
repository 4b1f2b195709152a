/*
 * Fetches paged finance and money-log entries, refreshes the stored login record and marks items
 * read, passing each result to a FinanceView. Each method asks DataManager for a stream, applies
 * RxSchedulers.applySchedulers, and subscribes with a CommonSubscriber bound to mView. It then
 * hands the subscription to the base class's addDisposable. The list and login calls also use
 * handleResult, which turns CommonResponse<T> into T. The methods share only dataManager and can
 * be called in any order.
 */
package com.miletro.miletro.ui.money.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.dao.LoginDao;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.money.contract.finance.FinancePresenterContract;
import com.miletro.miletro.ui.money.contract.finance.FinanceView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class FinancePresenter extends BasePresenter<FinanceView> implements FinancePresenterContract {

    /**
     * Set once in the constructor; every request in this presenter starts from it.
     */
    private DataManager dataManager;

    public FinancePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
    @Override
    public void loadFinanceList(Map<String, Object> params) {
        // After handleResult the stream carries the PagerBean itself, so onNext gets the page and
        // sends it to showFinanceList.
        addDisposable(dataManager.getFinanceList(params)
                .compose(RxSchedulers.<CommonResponse<PagerBean<FinanceBean>>>applySchedulers())
                .compose(RxSchedulers.<PagerBean<FinanceBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PagerBean<FinanceBean>>(mView, false) {
                    @Override
                    public void onNext(PagerBean<FinanceBean> financeBeen) {
                        super.onNext(financeBeen);
                        mView.showFinanceList(financeBeen);
                    }
                }));
    }

    @Override
    public void refreshLogin() {
        addDisposable(dataManager.refreshLoginData()
                .compose(RxSchedulers.<CommonResponse<LoginBean>>applySchedulers())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new CommonSubscriber<LoginBean>(mView, false) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The login is stored through LoginDao and set in LoginBean's static
                        // holder before the view is told. Either place the view reads from already
                        // holds the new value.
                        LoginDao.deleteAndInsert(loginBean);
                        LoginBean.setLoginBean(loginBean);
                        mView.showLoginBean(loginBean);
                    }
                }));
    }

    @Override
    public void loadMoneyLog(Map<String , Object> param) {
        // Same pipeline as loadFinanceList but for the money-log list. Its page goes to
        // showMoneyLog, so the view can keep the two lists apart.
        addDisposable(dataManager.getMoneylogList(param)
            .compose(RxSchedulers.<CommonResponse<PagerBean<FinanceBean>>>applySchedulers())
            .compose(RxSchedulers.<PagerBean<FinanceBean>>handleResult())
            .subscribeWith(new CommonSubscriber<PagerBean<FinanceBean>>(mView,false) {
                @Override
                public void onNext(PagerBean<FinanceBean> financeBeanPagerBean) {
                    super.onNext(financeBeanPagerBean);
                    mView.showMoneyLog(financeBeanPagerBean);
                }
            }));
    }

    /**
     * params must be final because the anonymous subscriber reads it later, inside onNext.
     */
    @Override
    public void refreshRead(final Map<String, Object> params) {
        // There is no handleResult here, so onNext gets the whole CommonResponse and tests getCode
        // itself.
        addDisposable(dataManager.refreshRead(params)
            .compose(RxSchedulers.<CommonResponse<Object>>applySchedulers())
            .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView,false) {
                @Override
                public void onNext(CommonResponse<Object> commonResponse) {
                    super.onNext(commonResponse);
                    // Only code 1 marks an item read. The key prefers "id" and falls back to
                    // "ext_id": {id=5} gives "5", {ext_id=7} gives "7", and a map with neither
                    // gives the string "null" from String.valueOf.
                    if (commonResponse.getCode() == 1) {
                        mView.markRead(String.valueOf(params.get("id") == null ? params.get("ext_id") : params.get("id")));
                    }
                }
            }));
    }
}
