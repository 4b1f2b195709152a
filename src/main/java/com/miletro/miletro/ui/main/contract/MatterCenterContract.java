package com.miletro.miletro.ui.main.contract;

import com.miletro.miletro.base.mvp.MvpView;

/**
 * The material-centre preview and its presenter.
 */
public interface MatterCenterContract {

    interface MatterCenterView extends MvpView {

        /**
         * An item changed on the server (e.g. its download was recorded).
         *
         * @param message  the server's message
         * @param position the item's index in the preview
         */
        void onItemUpdated(String message, int position);
    }

    interface Presenter<V extends MatterCenterView> extends com.miletro.miletro.base.mvp.Presenter<V> {
    }
}
