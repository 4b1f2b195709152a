/*
 * Pairs the presenter and view for user info; the view receives an upload token and the updated
 * login.
 */
package com.miletro.miletro.ui.userdata.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.UploadTokenBean;

public interface UserInfoContract {
    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }

    public interface View2 extends MvpView {
        void onUploadTokenReceived(UploadTokenBean uploadTokenBean);

        void onUserInfoUpdated(LoginBean loginBean);
    }
}
