/*
 * MVP contract for offline orders: the view receives typed pages of OfflineOrderListBean, and the
 * presenter is the base presenter bound to this view.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.OfflineOrderListBean;
import com.miletro.miletro.model.bean.PageBean;

public interface OfflineOrderContract {

    public interface View2 extends MvpView {
        void showOfflineOrders(PageBean<OfflineOrderListBean> pageBean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
