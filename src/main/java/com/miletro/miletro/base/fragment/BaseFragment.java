/*
 * Base fragment for screens run by an injected presenter. It builds a Dagger fragment component,
 * attaches the presenter once the view exists and detaches it with the view, and implements the
 * view callbacks with one reusable loading dialog and a logout on certain API error codes. The
 * presenter must be assigned before onViewCreated runs.
 */
package com.miletro.miletro.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.base.mvp.Presenter;
import com.miletro.miletro.di.component.DaggerFragmentComponent;
import com.miletro.miletro.di.component.FragmentComponent;
import com.miletro.miletro.di.module.FragmentModule;
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.util.LoginUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.LoadingDialog;

public abstract class BaseFragment<T extends Presenter> extends SimpleFragment {

    /**
     * Assigned by injection; onViewCreated calls attachView on it directly, so it must be set
     * before the view is created.
     */
    protected T presenter;

    private LoadingDialog loadingDialog;

    protected abstract void initViews();

    /**
     * Wires the application-wide component to the module from createModule, which subclasses may
     * override to supply a different module.
     */
    protected FragmentComponent buildComponent() {
        return DaggerFragmentComponent
                .builder()
                .appComponent(MileTroApplication.getAppComponent())
                .fragmentModule(createModule())
                .build();
    }

    protected FragmentModule createModule(){
        return new FragmentModule(BaseFragment.this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        // Attaching before super.onViewCreated matters because the superclass may call loadData
        // there, and the presenter then already holds this view.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // One dialog is kept per fragment: an existing one is dismissed and shown again rather
        // than a second one being stacked.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        } else {
            loadingDialog = new LoadingDialog(getActivity(), R.layout.dialog_loading);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            // Only ApiException codes 1000 and 1001 log the user out, and only while the host
            // activity exists and is not finishing.
            if ((code == 1000 || code == 1001) && getActivity() != null && !getActivity().isFinishing()) {
                LoginUtils.logout(getActivity());
            }
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void finishRefresh() {

    }
}
