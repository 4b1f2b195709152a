/*
 * View for the award main page, receiving the total as a boxed Double and the rule bean.
 */
package com.miletro.miletro.ui.recommendAward.contract.rule;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.RecommendRuleBean;

/**
 * 推荐奖励主页面：奖励合计与规则
 */
public interface RecommendRuleView extends MvpView {

    void showRewardSum(Double money);

    void showRecommendRule(RecommendRuleBean bean);
}
