/*
 * Single presenter call for the award list: load a page, with an optional loading indicator.
 */
package com.miletro.miletro.ui.recommendAward.contract.list;

import com.miletro.miletro.base.mvp.Presenter;

import java.util.Map;

public interface RecommendAwardListPresenterContract extends Presenter<RecommendAwardListView> {

    void loadRewardList(Map<String, Object> params, boolean showLoading);
}
