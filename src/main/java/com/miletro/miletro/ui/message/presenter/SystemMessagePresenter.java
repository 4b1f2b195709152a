/*
 * Loads one page of system messages for the list view. DataManager.getMessageList is run on
 * RxSchedulers' schedulers, the response is unwrapped with handleResult, and the PageBean is
 * passed to showListItems. The subscription is registered through addDisposable so the base
 * presenter keeps track of it.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.message.contract.MessageListContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<MessageListContract.View> implements MessageListContract.Presenter {
  String TAG = "SystemMessagePresenter";
  DataManager dataManager;

  public SystemMessagePresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }


  /**
   * Same request path as BrandMessagePresenter; only the view method and the contract differ.
   */
  public void loadMessageList(Map<String, Object> params, boolean isRefresh) {
    addDisposable(dataManager.getMessageList(params)
      .compose(RxSchedulers.applySchedulers())
      .compose(RxSchedulers.handleResult())
      .subscribeWith(new CommonSubscriber<PageBean<MessageBean>>(mView, isRefresh, true) {
        @Override
        public void onNext(PageBean<MessageBean> pageBean) {
          handleMessagePage(pageBean);
        }

        private void handleMessagePage(PageBean<MessageBean> pageBean) {
          // The base subscriber handles the page first, then the view shows it.
          super.onNext(pageBean);
          mView.showListItems(pageBean);
        }
      }));
  }
}
