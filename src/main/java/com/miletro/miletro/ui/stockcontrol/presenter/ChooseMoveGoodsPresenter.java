/*
 * Loads one page of goods the user can move and passes it to the DeliverGoodsContract view through
 * showDeliverGoods. The request is scheduled by RxSchedulers.applySchedulers and unwrapped by
 * handleResult. It is kept with addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.DeliverChooseGoodsBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.stockcontrol.contract.DeliverGoodsContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 选择移库商品：读取有库存的商品（与发货选商品同一个接口）.
 */
public class ChooseMoveGoodsPresenter extends BasePresenter<DeliverGoodsContract.View> implements DeliverGoodsContract.Presenter {

    private DataManager dataManager;

    @Inject
    public ChooseMoveGoodsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params limit, uid
     */
    public void loadGoodsList(Map<String, Object> params) {
        // Calls dataManager.getGoodsList, so the result is a PageBean of DeliverChooseGoodsBean,
        // the type the deliver-goods view takes.
        addDisposable(dataManager.getGoodsList(params)
                .compose(RxSchedulers.<CommonResponse<PageBean<DeliverChooseGoodsBean>>>applySchedulers())
                .compose(RxSchedulers.<PageBean<DeliverChooseGoodsBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PageBean<DeliverChooseGoodsBean>>(mView) {
                    @Override
                    public void onNext(PageBean<DeliverChooseGoodsBean> page) {
                        // super.onNext runs CommonSubscriber's own handling before the page
                        // reaches the view.
                        super.onNext(page);
                        mView.showDeliverGoods(page);
                    }
                }));
    }
}
