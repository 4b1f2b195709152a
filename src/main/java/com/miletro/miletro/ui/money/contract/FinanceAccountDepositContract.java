/*
 * Declares the single callback that delivers one page of finance records to the account-detail
 * screens.
 */
package com.miletro.miletro.ui.money.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.PageBean;

/**
 * 账户明细 (FinanceAccountDepositFragment, ChangeGoodsMoneyRecordActivity), served by
 * FinanceAccountDepositPresenter.
 */
public interface FinanceAccountDepositContract {

    interface FinanceAccountDepositView extends MvpView {

        /**
         * This callback takes a PageBean, not the PagerBean used by FinanceView.
         */
        void showFinanceList(PageBean<FinanceBean> result);
    }
}
