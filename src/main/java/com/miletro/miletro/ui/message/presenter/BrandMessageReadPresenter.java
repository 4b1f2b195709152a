/*
 * Reports a message as read. refreshRead is sent with the given params on RxSchedulers'
 * schedulers, without handleResult, so the raw CommonResponse arrives. When its code is 1, the
 * view's onMessageLoaded receives the message id taken from params.
 */
package com.miletro.miletro.ui.message.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.message.contract.MessageDetailContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * 消息读取处理
 */
public class BrandMessageReadPresenter extends BasePresenter<MessageDetailContract.View> implements MessageDetailContract.Presenter {

  DataManager dataManager;

  public BrandMessageReadPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  /**
   * params serves as both the request body and the source of the id passed back to the view.
   */
  public void markAsRead(Map<String, Object> params) {
    addDisposable(dataManager.refreshRead(params)
      .compose(RxSchedulers.applySchedulers())
      .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView, false) {
        @Override
        public void onNext(CommonResponse<Object> response) {
          handleReadResponse(response);
        }

        private void handleReadResponse(CommonResponse<Object> response) {
          // The base subscriber handles the response first, whatever its code.
          super.onNext(response);
          if (response.getCode() == 1) {
            // Uses "id" when it is present, else "ext_id". For example, {ext_id: 42} gives "42";
            // if both are missing, String.valueOf gives "null".
            mView.onMessageLoaded(String.valueOf(params.get("id") == null ? params.get("ext_id") : params.get("id")));
          }
        }
      }));
  }
}
