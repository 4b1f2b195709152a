package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;

public interface TeamSumStockContract {

    interface TeamSumStockView extends MvpView {

        void showGoodsList(PageBean<DeliverChooseGoodsBean> data);

        /**
         * A message opened with this screen was marked read; msg is its id.
         */
        void showMessage(String msg);
    }

    interface TeamSumStockPresenter extends com.miletro.miletro.base.mvp.Presenter<TeamSumStockView> {
    }
}
