/*
 * Presenter calls for the award main page: fetch the award total and fetch the recommend rule.
 */
package com.miletro.miletro.ui.recommendAward.contract.rule;

import com.miletro.miletro.base.mvp.Presenter;

import java.util.Map;

public interface RecommendRulePresenterContract extends Presenter<RecommendRuleView> {

    void loadRewardSum(Map<String, Object> params);

    void loadRecommendRule(Map<String, Object> params);
}
