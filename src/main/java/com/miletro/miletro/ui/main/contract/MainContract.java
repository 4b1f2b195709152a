/*
 * Declares the callbacks the home presenter makes on the home tab, and a Presenter type bound to
 * that view.
 */
package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.BusinessConfigBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.MainBannerDataBean;
import com.miletro.miletro.model.bean.MessageReadNumBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.UserLogBean;
import com.miletro.miletro.model.bean.UserRemind;
import com.miletro.miletro.model.bean.VersionBean;

import java.util.List;

/**
 * The home tab (MainFragment) and its presenter.
 */
public interface MainContract {

    /**
     * Extends MvpView, so any implementer also meets the base view contract.
     */
    interface MainView extends MvpView {

        void showNearConnections(List<TeamMemberBean> list);

        /**
         * Takes a whole page of log entries, even though the parameter is named list.
         */
        void showUserLogs(PagerBean<UserLogBean> list);

        void showBanners(MainBannerDataBean recordsBean);

        /**
         * The province/city json, kept in the local file "area" for the city pickers.
         */
        void saveArea(String area);

        void saveOrderCancelOptions(String[] options);

        void onLoginSuccess(LoginBean data);

        void handleUserRemind(UserRemind userRemind);

        /**
         * Above 0 while stock-move cancel notices wait for the user.
         */
        void onSafeStateChanged(int currentAuth);

        void showVersionUpdate(VersionBean versionBean);

        void showAgentShareDialog(String url);

        void showMessageUnread(List<MessageReadNumBean> list);

        void initPushConfig(BusinessConfigBean bean);
    }

    /**
     * Adds nothing to the base Presenter; its type parameter only ties a presenter to a MainView.
     */
    interface Presenter<V extends MainView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
