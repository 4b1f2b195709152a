/*
 * Declares the detail view callback, which gets a string result once a message is loaded; the
 * presenter adds no methods.
 */
package com.miletro.miletro.ui.message.contract;

import com.miletro.miletro.base.mvp.MvpView;

public interface MessageDetailContract {
    interface View extends MvpView {
        void onMessageLoaded(String result);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }
}
