/*
 * Binds four views of a TransferRecordActivity layout to the activity's fields and releases them
 * again. The constructor looks each view up by id in the given source through the Finder and
 * stores it with its expected type. unbind() nulls the same fields and the kept target, so it
 * works once per binding.
 */
package com.miletro.miletro.ui.money.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.ajguan.library.EasyRefreshLayout;

public class TransferRecordActivityUnbinder<T extends TransferRecordActivity> implements Unbinder {

    protected T target;

    public TransferRecordActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.easyRl = finder.findRequiredViewAsType(source, R.id.easyRefresh_common, "field 'easyRl'", EasyRefreshLayout.class);
        target.rlCommon = finder.findRequiredViewAsType(source, R.id.rv_common, "field 'rlCommon'", RecyclerView.class);
        target.llNoNetwork = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds the target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.easyRl = null;
        target.rlCommon = null;
        target.llNoNetwork = null;

        this.target = null;
    }
}
