/*
 * MVP contract for stock history: the view receives a page of records, the total page count, and
 * progress given as a page index and a size.
 */
package com.miletro.miletro.ui.stockcontrol.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.StockHistoryBean;

public interface StockHistoryContract {

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }

    interface View extends MvpView{

        void showStockHistory(PagerBean<StockHistoryBean> data);

        void showPageTotal(int pageTotal);
        void showPageProgress(int pageIndex, int size);
    }
}
