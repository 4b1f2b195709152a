/*
 * Binds StockHistoryActivity's four views into its fields. ll_no_network is both a field and the
 * retry target, and it calls onViewClicked() through a debounced click listener. unbind clears the
 * fields, detaches that listener and nulls target; a second call throws IllegalStateException.
 */
package com.miletro.miletro.ui.stockcontrol.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

/**
 * Binds the views and listeners of StockHistoryActivity.
 */
public class StockHistoryActivityUnbinder<T extends StockHistoryActivity> implements Unbinder {
    protected T target;

    private View viewLlNoNetwork;

    public StockHistoryActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(source, R.id.easy_refresh_layout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // Found once, then cast to LinearLayout for the llNoNetwork field and kept as a View so
        // unbind can remove its listener.
        view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork' and method 'onViewClicked'");
        target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        viewLlNoNetwork = view;
        viewLlNoNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Runs the activity's retry, which refreshes the list.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.mEasyRefreshLayout = null;
        target.mRecyclerView = null;
        // Fields are cleared first; the listener is removed through the binder's own reference,
        // which does not depend on the target.
        target.llNoNetwork = null;

        viewLlNoNetwork.setOnClickListener(null);
        viewLlNoNetwork = null;

        this.target = null;
    }
}
