/*
 * Runs the three requests of the agent price-list screen: paged goods, agent levels and a level's
 * share data. Each request switches threads through applySchedulers and unwraps the server
 * response through handleResult. The result then goes to the one view callback that matches it.
 * Every subscription is registered with addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.goods.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.WechatShareBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.goods.contract.view.GoodsListPriceView;
import com.miletro.miletro.util.RxSchedulers;

import java.util.List;
import java.util.Map;

/**
 * 代理价格表: goods with their level prices, the agent levels, and the share page of one level
 * (GoodsListPriceActivity).
 */
public class GoodsListPricePresenter extends BasePresenter<GoodsListPriceView> {
    private DataManager dataManager;

    public GoodsListPricePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params {has_stock, limit, page, lattice_table, is_certificate?}
     */
    public void loadGoodsList(Map<String, Object> params) {
        // The params are sent as given. One call returns a single page, so paging is driven by the
        // caller through the page and limit values.
        addDisposable(dataManager.getGoodsList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<DeliverChooseGoodsBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<DeliverChooseGoodsBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<DeliverChooseGoodsBean>>(mView) {
                    @Override
                    public void onNext(PageBean<DeliverChooseGoodsBean> pageBean) {
                        super.onNext(pageBean);
                        // The page is passed on as it is. The view decides whether it replaces or
                        // extends the list.
                        mView.showGoodsList(pageBean);
                    }
                }));
    }

    /**
     * 代理等级 {has_self}
     */
    public void loadAgentLevels(Map<String, Object> params) {
        // Passes false as the subscriber's second argument, unlike the goods and share requests,
        // which use the one-argument form.
        addDisposable(dataManager.getAuditLevels(params)
                .compose(RxSchedulers.<CommonResponse<List<AgentAuditDetailAgentLevelBean>>>applySchedulers())
                .compose(RxSchedulers.<List<AgentAuditDetailAgentLevelBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<AgentAuditDetailAgentLevelBean>>(mView, false) {
                    @Override
                    public void onNext(List<AgentAuditDetailAgentLevelBean> levels) {
                        super.onNext(levels);
                        mView.showAgentLevels(levels);
                    }
                }));
    }

    /**
     * 分享信息 {level, uid}
     */
    public void loadShareInfo(Map<String, Object> params) {
        // The params choose which level's prices are shared and for which user. The returned data
        // goes to shareToWechat.
        addDisposable(dataManager.getGoodsPriceShare(params)
                .compose(RxSchedulers.<CommonResponse<WechatShareBean>>applySchedulers())
                .compose(RxSchedulers.<WechatShareBean>handleResult())
                .subscribeWith(new CommonSubscriber<WechatShareBean>(mView) {
                    @Override
                    public void onNext(WechatShareBean wechatShareBean) {
                        super.onNext(wechatShareBean);
                        mView.shareToWechat(wechatShareBean);
                    }
                }));
    }
}
