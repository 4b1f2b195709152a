/*
 * ButterKnife-style binding for FinanceDetailActivity: the constructor finds five views by id and
 * stores them in the activity's fields. It wires two click targets: the title area calls
 * typeChangeHandle and the back icon calls back. unbind clears those fields, removes both
 * listeners and drops the activity, so it can run only once.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.ajguan.library.EasyRefreshLayout;

public class ActivityUnbinder<T extends FinanceDetailActivity> implements Unbinder {

    protected T target;
    private View viewTitleViewArea;
    private View viewIvBack;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(source, R.id.easy_refresh_layout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
        target.llNoNetwork = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The title area is both a field and a click target, so its view is also kept separately
        // for unbind to detach the listener.
        view = finder.findRequiredView(source, R.id.title_view_area, "field 'mTitleViewArea' and method 'typeChangeHandle'");
        target.mTitleViewArea = finder.castView(view, R.id.title_view_area, "field 'mTitleViewArea'", RelativeLayout.class);
        viewTitleViewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.typeChangeHandle();
            }
        });
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon is bound only for its click and has no field on the activity; viewIvBack
        // is the only reference unbind can use to detach it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEasyRefreshLayout = null;
        target.llNoNetwork = null;
        target.mTitle = null;
        target.mTitleViewArea = null;
        target.mRecyclerView = null;

        viewTitleViewArea.setOnClickListener(null);
        viewTitleViewArea = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
