package com.miletro.miletro.ui.stockcontrol.contract;

import com.miletro.miletro.base.mvp.MvpView;

public interface StockTransferContract {

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {
    }

    interface View extends MvpView {

        void showMoveSuccess(String msg);
        void showMoveFailure(String msg);

        /**
         * Reports the moved count and a total that arrives as a string.
         */
        void showMoveResult(int count, String sum);

        void hideLoading();

        /**
         * The payment password was accepted; the screen goes on with the move.
         */
        void hideLoading7();
    }
}
