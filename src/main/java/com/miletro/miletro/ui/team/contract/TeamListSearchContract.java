/*
 * Pairs a member-search view that shows a result list and a saved-keyword history with a presenter
 * interface that adds nothing beyond the base Presenter typed to that view.
 */
package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamSearchKeyWordBean;

import java.util.List;

public interface TeamListSearchContract {

    interface View extends MvpView {

        void showSearchResult(List<TeamMemberBean> list);

        void showKeywordHistory(List<TeamSearchKeyWordBean> list);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {
    }
}
