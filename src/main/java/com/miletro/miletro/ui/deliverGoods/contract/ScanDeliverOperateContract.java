/*
 * MVP contract for acting on scanned goods. The view shows success, tip and failure messages, a
 * confirmation or detail for a ScanDeliverGoodsBean, and a scan result paired with its code. The
 * presenter adds no methods.
 */
package com.miletro.miletro.ui.deliverGoods.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.ScanDeliverGoodsBean;

public interface ScanDeliverOperateContract {
    public interface View2 extends MvpView {
        void showSuccess(String msg);

        void showTip(String msg);

        void showConfirm(ScanDeliverGoodsBean scanDeliverGoodsBean);

        void showDetail(ScanDeliverGoodsBean scanDeliverGoodsBean);

        void showFailure(String msg);

        void showScanResult(ScanDeliverGoodsBean scanDeliverGoodsBean, String code);
    }

    public interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View2> {
    }
}
