/*
 * Adapts LoginPresenter to the login entry screen by turning the password-change check into
 * navigation.
 */
package com.miletro.miletro.ui.login;

import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.IsChangePwdBean;

import javax.inject.Inject;

public class LoginActivityPresenter extends LoginPresenter<LoginActivityContract.View2> implements LoginActivityContract.Presenter {

    @Inject
    public LoginActivityPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    protected void onIsChangePwdChecked(IsChangePwdBean isChangePwdBean) {
        // A value of 0 opens the first-password screen; any other value, such as 1, goes home.
        if (isChangePwdBean.getIs_change_pwd() == 0) {
            mView.navigateToFirstSettingPwd();
        } else {
            mView.navigateToHome();
        }
    }

}
