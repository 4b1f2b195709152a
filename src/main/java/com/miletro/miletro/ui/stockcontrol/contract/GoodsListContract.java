/*
 * MVP contract whose view receives the whole goods list at once through showGoodsList.
 */
package com.miletro.miletro.ui.stockcontrol.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.GoodsBean;

import java.util.List;

public interface GoodsListContract {

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }

    interface View extends MvpView {

        void showGoodsList(List<GoodsBean> data);
    }
}
