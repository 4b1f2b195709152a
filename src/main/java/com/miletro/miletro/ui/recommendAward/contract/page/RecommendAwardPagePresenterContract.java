/*
 * Presenter calls for the monthly award screen: load its summary, load a page of awards, process
 * the award and mark the message read.
 */
package com.miletro.miletro.ui.recommendAward.contract.page;

import com.miletro.miletro.base.mvp.Presenter;

import java.util.Map;

public interface RecommendAwardPagePresenterContract extends Presenter<RecommendAwardMonthlyView> {

    void loadRewardInfo(Map<String, Object> params);

    void loadRewardPage(Map<String, Object> params, boolean showLoading);

    void processReward(Map<String, Object> params);

    void markRead(Map<String, Object> params);
}
