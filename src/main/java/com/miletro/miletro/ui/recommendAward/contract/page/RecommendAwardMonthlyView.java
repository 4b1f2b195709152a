package com.miletro.miletro.ui.recommendAward.contract.page;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;

/**
 * 月度推荐奖励
 */
public interface RecommendAwardMonthlyView extends MvpView {

    void showRewardInfo(RecommendAwardInfoBean info);

    void showRewardPage(PagerBean<RecommendAwardBean> pager);

    void onRewardProcessed();

    void showProcessError(String msg);

    /**
     * The read mark for the message that opened the screen went through; the id (or ext_id) sent.
     * The monthly screen takes no action on it.
     */
    default void onReadRefreshed(String id) {
    }
}
