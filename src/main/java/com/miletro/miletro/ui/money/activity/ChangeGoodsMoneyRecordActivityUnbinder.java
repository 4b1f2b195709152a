/*
 * Binds the record activity's title area, no-network layout, recycler view and refresh layout into
 * its fields, and sends debounced clicks on the back icon to its back method. The constructor does
 * every lookup against the given source, so each required id must exist in the layout or the
 * finder throws. Unbind then clears each assignment and detaches the listener, and it can succeed
 * only once.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.ajguan.library.EasyRefreshLayout;

public class ChangeGoodsMoneyRecordActivityUnbinder<T extends ChangeGoodsMoneyRecordActivity> implements Unbinder {

    /**
     * Held until unbind, and its null value also marks the binder as already unbound.
     */
    protected T target;
    /**
     * Kept so unbind can take the listener off the same view it was set on.
     */
    private View viewIvBack;

    public ChangeGoodsMoneyRecordActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mTitleViewArea = finder.findRequiredViewAsType(source, R.id.llyt_title_view, "field 'mTitleViewArea'", RelativeLayout.class);
        target.llNoNetwork = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_operation_records, "field 'mRecyclerView'", RecyclerView.class);
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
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
        // A second unbind finds target null and stops here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleViewArea = null;
        target.llNoNetwork = null;
        target.mRecyclerView = null;
        target.mEasyRefreshLayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
