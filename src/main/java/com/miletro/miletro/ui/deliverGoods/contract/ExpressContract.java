/*
 * MVP contract for express data: the view receives an ExpressBean and, through a separate call,
 * ExpressShareBean data; the presenter adds nothing beyond the base presenter.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ExpressBean;
import com.miletro.miletro.model.bean.ExpressShareBean;

public interface ExpressContract {
    public interface View2 extends MvpView {
        void showExpress(ExpressBean bean);
        void showExpressShare(ExpressShareBean bean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {

    }
}
