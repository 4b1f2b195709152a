/*
 * MVP contract whose view only receives an untyped PageBean; the presenter adds nothing to the
 * base presenter.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PageBean;

public interface DeliverPageContract {
    public interface View2 extends MvpView {
        void showPage(PageBean pageBean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
