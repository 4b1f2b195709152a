package com.miletro.miletro.ui.recommendAward.contract.detail;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;

/**
 * 推荐奖励详情
 */
public interface RecommendAwardDetailView extends MvpView {

    void showRewardInfo(RecommendAwardInfoBean bean);

    void onRewardProcessed();

    void showProcessError(String msg);

    /**
     * The read mark for the message that opened the screen went through; the id (or ext_id) sent.
     * The detail screen takes no action on it.
     */
    default void onReadRefreshed(String id) {
    }
}
