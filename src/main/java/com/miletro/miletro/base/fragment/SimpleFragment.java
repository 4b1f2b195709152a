/*
 * Base fragment that inflates a layout, binds views with ButterKnife, and loads data either as
 * soon as the view exists or, with lazy loading on, once the view exists and the fragment is
 * visible. It also holds RxJava disposables cleared with the view, adds a default transition to
 * activities it starts, and reports page start and end to EventTracker.
 */
package com.miletro.miletro.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.enums.ActivityTransition;
import com.miletro.miletro.util.EventTracker;

/**
 * 已实现懒加载为数据的SimpleFragment
 */
public abstract class SimpleFragment extends Fragment implements MvpView {

    protected Activity activity;
    protected Context mContext;
    /**
     * Kept across view destruction, so a recreated view reuses the same inflated hierarchy.
     */
    protected View rootView;
    private Unbinder unbinder;
    private boolean isViewCreated;
    /**
     * Cleared by the first lazy load and never set back, so a lazy load happens once per fragment
     * instance.
     */
    protected boolean isFirstLoad = true;    // 第一次加载数据
    protected boolean isVisibleToUser;       // 是否显示在界面上
    protected boolean lazyLoadEnabled;       // 是否开启懒加载功能

    protected CompositeDisposable disposables;

    protected abstract int getLayoutId();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        activity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Without lazy loading, data loads every time the view is created; with it, only the first
        // time all conditions hold.
        if (isLazyLoadEnabled()) {
            loadDataIfNeeded();
        } else {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint may arrive before or after the view exists; whichever comes last
        // triggers the lazy load through loadDataIfNeeded.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            if (isLazyLoadEnabled()) {
                loadDataIfNeeded();
            }
        } else {
            this.isVisibleToUser = false;
        }
    }

    public void loadDataIfNeeded() {
        // Needs all three: not loaded yet, visible, and view created. E.g. a fragment created
        // while hidden loads only on the later visible hint.
        if (isFirstLoad && isVisibleToUser && isViewCreated) {
            isFirstLoad = false;
            loadData();
        } else {
            return;
        }
    }


    public boolean isLazyLoadEnabled() {
        return lazyLoadEnabled;
    }

    /**
     * 添加描述该事件的Disposable并持有其引用
     *
     * @param s Disposable
     */
    protected void addDisposable(Disposable s) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(s);
    }

    /**
     * 清除所有的事件
     */
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disposables are cleared rather than disposed, so the same container can take new
        // subscriptions when the view is recreated.
        unbinder.unbind();
        clearDisposables();
        isViewCreated = false;
    }

    @Override
    public void startActivity(Intent intent) {
        ActivityTransition transition = ActivityTransition.getDefaultInTransition();
        intent.putExtra("transition_animation", transition.ordinal());
        super.startActivity(intent);
        // overridePendingTransition is called right after the start call so the chosen in and out
        // animations apply to this launch.
        getActivity().overridePendingTransition(transition.inAnimId, transition.outAnimId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ActivityTransition transition = ActivityTransition.getDefaultInTransition();
        intent.putExtra("transition_animation", transition.ordinal());
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(transition.inAnimId, transition.outAnimId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The concrete class name identifies the page, so each subclass is reported separately.
        EventTracker.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd(getClass().getName());
    }
}
