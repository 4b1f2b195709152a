/*
 * Declares the single callback for a page of one user's posts, which carries no page number,
 * unlike the feed's showMatterList.
 */
package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;

/**
 * The posts of one user and its presenter.
 */
public interface MatterListContract {

    interface MatterListView extends MvpView {

        void showMatterList(PagerBean<MatterBean> pagerBean);
    }

    interface Presenter<V extends MatterListView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
