/*
 * Loads one page of messages for the choiceness view. DataManager.getMessageList is run on
 * RxSchedulers' schedulers, the response is unwrapped with handleResult, and the PageBean is
 * passed to showChoicenessList. The subscription goes through addDisposable so the base presenter
 * keeps track of it.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.ui.message.contract.MessageChoicenessContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

public class BrandMessagePresenter extends BasePresenter<MessageChoicenessContract.View> implements MessageChoicenessContract.Presenter {
  String TAG = "BrandMessagePresenter";
  DataManager dataManager;

  public BrandMessagePresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }


  /**
   * isRefresh goes to CommonSubscriber together with the view and a true flag. params is sent as
   * given.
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
          // The base subscriber handles the page before the view receives it.
          super.onNext(pageBean);
          mView.showChoicenessList(pageBean);
        }
      }));
  }
}
