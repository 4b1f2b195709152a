/*
 * Callbacks a presenter uses to drive its screen's feedback and refresh state.
 */
package com.miletro.miletro.base.mvp;

public interface MvpView {

    void showToast(String msg);

    void showError(Throwable e);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void finishRefresh();
}
