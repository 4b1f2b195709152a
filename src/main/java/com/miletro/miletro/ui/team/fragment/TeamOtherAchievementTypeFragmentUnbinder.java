/*
 * Binds six views of a TeamOtherAchievementTypeFragment layout to its fields and wires the reload
 * button to the fragment's onViewClicked; unbind undoes both. The reload button is kept in this
 * binder's own field rather than on the target, because unbind must reach it to remove the
 * listener.
 */
package com.miletro.miletro.ui.team.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class TeamOtherAchievementTypeFragmentUnbinder<T extends TeamOtherAchievementTypeFragment> implements Unbinder {
    private View reloadView;
    protected T target;

    public TeamOtherAchievementTypeFragmentUnbinder(final T target, Finder finder, Object object) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(object, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(object, R.id.easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.llNoNetwork = finder.findRequiredViewAsType(object, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        target.flContent = finder.findRequiredViewAsType(object, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.llFooter = finder.findRequiredViewAsType(object, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.tvContent = finder.findRequiredViewAsType(object, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The reload view is required too, and its label names the handler method, so a missing
        // button is reported against onViewClicked.
        reloadView = finder.findRequiredView(object, R.id.btn_reload, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so quick repeat taps do not each trigger a reload.
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T object = this.target;
        if (object != null) {
            object.mRecyclerView = null;
            object.mRefreshLayout = null;
            object.llNoNetwork = null;
            object.flContent = null;
            object.llFooter = null;
            object.tvContent = null;
            // The listener is removed before the reference is dropped, so the button no longer
            // calls into the fragment after unbind; a second unbind throws below.
            this.reloadView.setOnClickListener(null);
            this.reloadView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
