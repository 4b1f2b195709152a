/*
 * MVP contract for scanning: the view receives one ScanDeliverGoodsBean result, and the presenter
 * declares no methods beyond the base presenter.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;

public interface ScanDeliverContract {
    public interface View2 extends MvpView {
        void showScanResult(ScanDeliverGoodsBean scanDeliverGoodsBean);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
