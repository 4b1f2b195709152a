/*
 * Declares the callbacks through which GoodsListPricePresenter delivers a page of goods, the agent
 * levels and the share data of one level. Each is called only after its request has succeeded.
 */
package com.miletro.miletro.ui.goods.contract.view;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.WechatShareBean;

import java.util.List;

/**
 * 代理价格表 (GoodsListPriceActivity, served by GoodsListPricePresenter).
 */
public interface GoodsListPriceView extends MvpView {

    /**
     * Receives a single page of results. Combining it with earlier pages is left to the view.
     */
    void showGoodsList(PageBean<DeliverChooseGoodsBean> pageBean);

    void showAgentLevels(List<AgentAuditDetailAgentLevelBean> agentLevelBeans);

    void shareToWechat(WechatShareBean wechatShareBean);
}
