/*
 * Holds the one callback through which the account-change presenter reports a saved change to its
 * view.
 */
package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;

/**
 * 修改支付宝账号 (ChangeAccountActivity).
 */
public interface ChangeAccountContract {

    interface ChangeAccountView extends MvpView {

        /** 账号已修改，LoginBean.getInstance() 已更新 */
        void onAccountChanged(LoginBean result);
    }
}
