/*
 * Presenter base holding the attached view and RxJava subscriptions; detaching drops the view and
 * clears every subscription added so far.
 */
package com.miletro.miletro.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected V mView;

    protected CompositeDisposable disposables;


    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected void addDisposable(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    @Override
    public void attachView(V mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        mView = null;
        // Cleared, not disposed, so the presenter can be attached again and keep adding
        // subscriptions.
        clearDisposables();
    }
}
