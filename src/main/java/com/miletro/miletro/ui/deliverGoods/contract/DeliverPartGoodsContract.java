/*
 * MVP contract for partial delivery goods: the view receives one DeliverPartGoodsBean and the
 * presenter declares no methods of its own.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.DeliverPartGoodsBean;

public interface DeliverPartGoodsContract {

    public interface View2 extends MvpView {
        void showPartGoods(DeliverPartGoodsBean deliverPartGoodsBean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
