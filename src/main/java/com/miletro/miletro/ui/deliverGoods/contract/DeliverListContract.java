/*
 * MVP contract with the same shape as DeliverDataContract: a raw PageBean callback, success and
 * failure messages, and an empty presenter.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PageBean;

public interface DeliverListContract {
    public interface View2 extends MvpView {
        void showPage(PageBean pageBean);

        void showSuccess(String msg);

        void showFailure(String msg);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {

    }
}
