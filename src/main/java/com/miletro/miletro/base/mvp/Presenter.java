/*
 * Contract for binding a presenter to its view and releasing it.
 */
package com.miletro.miletro.base.mvp;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();

}
