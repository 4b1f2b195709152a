/*
 * Pairs the presenter and view for nickname editing; the view is given the login returned after an
 * update.
 */
package com.miletro.miletro.ui.userdata.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.LoginBean;

public interface ChangeNickNameContract {
    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }

    public interface View2 extends MvpView {
        void onNickNameUpdated(LoginBean loginBean);
    }
}
