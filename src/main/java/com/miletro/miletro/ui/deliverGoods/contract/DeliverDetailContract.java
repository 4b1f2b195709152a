/*
 * MVP contract for a delivery detail screen. The view receives order detail, express share data,
 * and plain, success or failure messages. The presenter adds nothing to the base presenter.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ExpressShareBean;
import com.miletro.miletro.model.bean.OrderDetailBean;

public interface DeliverDetailContract {
    public interface View2 extends MvpView {
        void showMessage(String msg);
        void showExpressShare(ExpressShareBean bean);
        void showOrderDetail(OrderDetailBean orderDetailBean);
        void showSuccess(String msg);
        void showFailure(String msg);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {

    }
}
