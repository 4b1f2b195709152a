/*
 * Declares the callback that hands loaded transfer records to the record list.
 */
package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TransferRecordBean;

/**
 * 转账记录 (TransferRecordActivity, served by TransferRecordPresenter).
 */
public interface TransferRecordContract {

    interface TransferRecordView extends MvpView {

        /**
         * The view gets the whole paged wrapper, not a bare list.
         */
        void showRecords(PagerBean<TransferRecordBean> pagerBean);
    }
}
