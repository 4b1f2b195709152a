/*
 * Presenter calls for the award detail screen: load an award, process it and mark its message
 * read, each from a params map.
 */
package com.miletro.miletro.ui.recommendAward.contract.detail;

import com.miletro.miletro.base.mvp.Presenter;

import java.util.Map;

public interface RecommendAwardDetailPresenterContract extends Presenter<RecommendAwardDetailView> {

    void loadRewardInfo(Map<String, Object> params);

    void processReward(Map<String, Object> params);

    void markRead(Map<String, Object> params);
}
