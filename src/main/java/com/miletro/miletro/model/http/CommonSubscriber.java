/*
 * Base subscriber for network Flowables that drives the shared loading, refresh and error UI of an
 * MvpView. onStart shows the loading indicator, onNext hides it and ends the refresh, and onError
 * maps the failure type to a toast, with HTTP errors routed through netError. Subclasses add the
 * data handling, and the view callbacks return early when no view was given.
 */
package com.miletro.miletro.model.http;

import android.content.Context;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.util.LogUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import retrofit2.HttpException;

/**
 * 类描述：统一处理异常，并将结果回调到View层
 */
public abstract class CommonSubscriber<T> extends DisposableSubscriber<T> {

    private static final String TAG = "CommonSubscriber";
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int LOGIN_ERROR = 1000;
    public static final int SINGLE_LOGIN = 1001;
    private MvpView mView;
    /**
     * Defaults to true, so the one-argument constructor shows and hides the loading indicator.
     */
    private boolean isShow = true;//是否显示加载提示
    /**
     * When true, an HTTP error also switches the view to its empty state. It defaults to false.
     */
    private boolean isHandleNoNetWork;

    protected CommonSubscriber(MvpView view) {
        super();
        mView = view;
    }

    protected CommonSubscriber(MvpView view, boolean isShow) {
        super();
        mView = view;
        this.isShow = isShow;
    }

    protected CommonSubscriber(MvpView view, boolean isShow, boolean isHandleNoNetWork) {
        super();
        mView = view;
        this.isShow = isShow;
        this.isHandleNoNetWork = isHandleNoNetWork;
    }


    @Override
    protected void onStart() {
        // DisposableSubscriber's onStart requests an unbounded number of items. Skipping this call
        // would leave the upstream with no demand, and nothing would be delivered.
        super.onStart();

        if (mView == null) {
            return;
        }
        if (isShow) {
            mView.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (mView == null) {
            return;
        }
        if (isShow) {
            mView.hideLoading();
        }
        // finishRefresh runs even when isShow is false, so a pull-to-refresh stops on the first
        // item either way.
        mView.finishRefresh();
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        mView.showError(e);
        Context context = MileTroApplication.getContext();
        // A null message sends every error type, including HttpException, to the no-network toast.
        // netError and the empty view are reached only when the exception carries a message.
        if (e.getMessage() != null) {
            if (e instanceof NullPointerException) {
                mView.showToast(context.getString(R.string.item_empty_tips));
            } else if (e instanceof ApiException) {
                // ApiException messages are shown to the user as they are.
                mView.showToast(e.getMessage());
            } else if (e instanceof HttpException) {
                netError((HttpException) e);
            } else {
                // Any other exception that has a message is reported as no network.
                mView.showToast(context.getString(R.string.no_network));

            }
        } else {
            mView.showToast(context.getString(R.string.no_network));
        }
    }

    @Override
    public void onComplete() {
        LogUtil.e("complete", "complete");
    }

    private void netError(HttpException throwable) {
        Context context = MileTroApplication.getContext();
        int code = throwable.code();
        //网络异常
        if (isHandleNoNetWork) {
            // The empty view is shown only for subscribers built with isHandleNoNetWork set, while
            // the toast below is shown either way.
            mView.showEmpty();
        }
        mView.showToast(context.getString(R.string.no_network));
    }
}
