/*
 * Fetches the user's stock goods as a list and passes it to the GoodsListContract view through
 * showGoodsList. The call is scheduled by RxSchedulers.applySchedulers and unwrapped by
 * handleResult. It is kept with addDisposable so the base presenter can dispose of it.
 */
package com.miletro.miletro.ui.stockcontrol.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.GoodsBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.stockcontrol.contract.GoodsListContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 库存管理：读取我的库存商品.
 */
public class StockControlPresenter extends BasePresenter<GoodsListContract.View> implements GoodsListContract.Presenter {

    private DataManager dataManager;

    @Inject
    public StockControlPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * params goes to getStockGoods unchanged, so the caller chooses every key that is sent.
     */
    public void getStockGoods(HashMap<String, Object> params) {
        addDisposable(dataManager.getStockGoods(params)
                .compose(RxSchedulers.<CommonResponse<List<GoodsBean>>>applySchedulers())
                .compose(RxSchedulers.<List<GoodsBean>>handleResult())
                .subscribeWith(new CommonSubscriber<List<GoodsBean>>(mView) {
                    @Override
                    public void onNext(List<GoodsBean> goodsBeans) {
                        // super.onNext runs CommonSubscriber's own handling first. The list, which
                        // may be empty, is then given to the view as it is.
                        super.onNext(goodsBeans);
                        mView.showGoodsList(goodsBeans);
                    }
                }));
    }
}
