/*
 * Binds four views of a TeamMemberAllFragment2 layout to the fragment's fields when it is
 * constructed. unbind clears those same fields so the fragment no longer holds its views. Each
 * lookup is required, so a layout that lacks any of the four ids fails at bind time.
 */
package com.miletro.miletro.ui.team.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.widget.EmptyRecyclerView;

public class TeamMemberAllFragment2Unbinder<T extends TeamMemberAllFragment2> implements Unbinder {
    protected T target;

    /**
     * The quoted description only labels the field in the error that is raised when a required
     * view is missing.
     */
    public TeamMemberAllFragment2Unbinder(T target, Finder finder, Object object) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(object, R.id.recyclerview, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEasyRefreshLayout = finder.findRequiredViewAsType(object, R.id.easy_refresh, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
        target.llEmpty = finder.findRequiredViewAsType(object, R.id.id_empty_view, "field 'llEmpty'", LinearLayout.class);
        target.mEmptyImage = finder.findRequiredViewAsType(object, R.id.iv_empty_pic, "field 'mEmptyImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Unbinding works once: the first call nulls the fields and the target, so a second call
        // reaches the IllegalStateException below.
        T object = this.target;
        if (object != null) {
            object.mRecyclerView = null;
            object.mEasyRefreshLayout = null;
            object.llEmpty = null;
            object.mEmptyImage = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
