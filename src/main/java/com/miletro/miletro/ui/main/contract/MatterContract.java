package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.PagerBean;

/**
 * The matter (素材/动态) feed tab and its presenter.
 */
public interface MatterContract {

    interface MatterView extends MvpView {

        /**
         * @param page the page that was asked for; 1 replaces the list, others append
         */
        void showMatterList(PagerBean<MatterBean> pagerBean, int page);
    }

    interface Presenter<V extends MatterView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
