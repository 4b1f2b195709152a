/*
 * View side of the award list; RecommendAwardFragment implements it and replaces or extends its
 * rows with each page.
 */
package com.miletro.miletro.ui.recommendAward.contract.list;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;

/**
 * 推荐奖励列表（获得/发放）
 */
public interface RecommendAwardListView extends MvpView {

    void showRewardList(PageBean<RecommendAwardBean> pageBean);
}
