/*
 * MVP contract for choosing goods to deliver; the view receives one page of deliverable goods at a
 * time through showDeliverGoods.
 */
package com.miletro.miletro.ui.stockcontrol.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;

public interface DeliverGoodsContract {

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }

    interface View extends MvpView {

        void showDeliverGoods(PageBean<DeliverChooseGoodsBean> list);
    }
}
