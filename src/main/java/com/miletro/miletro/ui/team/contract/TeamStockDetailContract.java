/*
 * Pairs a view that receives one paged result of TeamStockDetailBean rows with a presenter
 * interface adding nothing beyond the base Presenter typed to that view.
 */
package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamStockDetailBean;

public interface TeamStockDetailContract {

    interface TeamStockDetailView extends MvpView {

        void showStockDetail(PagerBean<TeamStockDetailBean> data);
    }

    interface TeamStockDetailPresenter extends com.miletro.miletro.base.mvp.Presenter<TeamStockDetailView> {
    }
}
