/*
 * Loads the two parts of the recommend rule screen: a reward sum as a Double and a rule bean. Both
 * requests go through the shared scheduler and handleResult transformers and subscribe a
 * CommonSubscriber with false as its flag. Each passes the unwrapped value to the matching view
 * method. The two calls do not depend on each other and may finish in either order.
 */
package com.miletro.miletro.ui.recommendAward.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.ui.recommendAward.contract.rule.RecommendRulePresenterContract;
import com.miletro.miletro.ui.recommendAward.contract.rule.RecommendRuleView;
import com.miletro.miletro.util.RxSchedulers;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.RecommendRuleBean;
import com.miletro.miletro.model.http.CommonSubscriber;

import java.util.Map;

public class RecommendRulePresenter extends BasePresenter<RecommendRuleView>
        implements RecommendRulePresenterContract {

    DataManager dataManager;

    public RecommendRulePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadRewardSum(Map<String, Object> params) {
        // The unwrapped Double is passed to showRewardSum unformatted.
        addDisposable(dataManager.getRewardSum(params).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<Double>(mView, false) {
                    @Override
                    public void onNext(Double aDouble) {
                        super.onNext(aDouble);
                        RecommendRulePresenter.this.mView.showRewardSum(aDouble);
                    }
                }));
    }

    @Override
    public void loadRecommendRule(Map<String, Object> params) {
        // Parameters are forwarded unchanged to getRecommendRule.
        addDisposable(dataManager.getRecommendRule(params).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new CommonSubscriber<RecommendRuleBean>(mView, false) {
                    @Override
                    public void onNext(RecommendRuleBean ruleBean) {
                        super.onNext(ruleBean);
                        RecommendRulePresenter.this.mView.showRecommendRule(ruleBean);
                    }
                }));
    }

}
