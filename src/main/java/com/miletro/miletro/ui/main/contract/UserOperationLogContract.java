package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.UserLogBean;

/**
 * One user's operation log (the home "recent operations" list in full) and its presenter.
 */
public interface UserOperationLogContract {

    interface UserOperationLogView extends MvpView {

        void showUserLogs(PagerBean<UserLogBean> pagerBean);
    }

    interface Presenter<V extends UserOperationLogView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
