package com.miletro.miletro.ui.money.contract.finance;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.PagerBean;

/**
 * 资金页面 (FinanceActivity, FinanceDetailActivity): what FinancePresenter calls back.
 */
public interface FinanceView extends MvpView {

    /** 财务明细 (getFinanceList) */
    void showFinanceList(PagerBean<FinanceBean> pagerBean);

    /** 刷新后的登录信息，已保存 */
    void showLoginBean(LoginBean loginBean);

    /** 资金记录 (getMoneylogList) */
    void showMoneyLog(PagerBean<FinanceBean> pagerBean);

    /**
     * 消息已读
     *
     * @param id 消息id (或 ext_id)
     */
    void markRead(String id);
}
