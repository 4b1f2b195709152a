/*
 * MVP contract for choosing goods to deliver: the view receives spec data and typed pages of
 * DeliverChooseGoodsBean, and the presenter adds nothing beyond the base presenter for this view.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.DeliverSpecBean;
import com.miletro.miletro.model.bean.PageBean;

public interface DeliverChooseGoodsContract {
    public interface View2 extends MvpView {
        void showDeliverSpec(DeliverSpecBean deliverSpecBean);

        void showChooseGoodsPage(PageBean<DeliverChooseGoodsBean> pageBean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
