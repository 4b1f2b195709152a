/*
 * Pairs a view that shows one page of messages from the list query with a presenter that adds
 * nothing to the base presenter type.
 */
package com.miletro.miletro.ui.message.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.PageBean;

public interface MessageListContract {
    interface View extends MvpView {
        void showListItems(PageBean<MessageBean> result);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {

    }
}
