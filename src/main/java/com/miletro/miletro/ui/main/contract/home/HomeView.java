package com.miletro.miletro.ui.main.contract.home;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LocationBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.UserRemind;

/**
 * What HomePresenter calls back on the home screen.
 */
public interface HomeView extends MvpView {

    void onSwitchLoaded(SwitchBean bean);

    void onUserRemind(UserRemind remind);

    void onBusinessLoaded(BusinessBean bean);

    void onLocationLoaded(LocationBean bean);

    /**
     * The stored login is no longer valid on the server.
     */
    void onLoginExpired(LoginBean bean);

    void onLoginSuccess(LoginBean bean);
}
