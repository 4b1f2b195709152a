/*
 * MVP contract for the address and freight screen. The view shows loading, messages, status codes,
 * one address and a freight list. The presenter adds nothing to the base presenter typed to this
 * view.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AddressBean;
import com.miletro.miletro.model.bean.FreightBean;

import java.util.List;

/**
 * describe:地址运费契约类
 */
public interface AddressFreightContract {
    public interface View2 extends MvpView {
        void showLoading4();

        void showMessage(String msg);

        void showStatus(int code, String msg);

        void showAddress(AddressBean bean);

        void showFreightList(List<FreightBean> beanList);

    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {

    }
}
