/*
 * Pairs a view that shows one TeamLocationBean with a presenter interface that adds nothing to the
 * base Presenter bound to that view.
 */
package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.TeamLocationBean;

public interface TeamLocationContract {

    interface View extends MvpView {

        void showLocation(TeamLocationBean bean);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {
    }
}
