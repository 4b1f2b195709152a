/*
 * Binds the team distribution screen's views from the source into the activity's fields and sends
 * taps on the no-network layout to onViewClicked. The constructor does every lookup and throws an
 * exception if an id is missing or a view has the wrong type. unbind clears the fields and the one
 * listener, and it can run only once.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of TeamLocationActivity.
 */
public class TeamLocationActivityUnbinder<T extends TeamLocationActivity> implements Unbinder {
    protected T target;

    private View viewLlNoNetwork;

    public TeamLocationActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.mHeadquartersLogo = finder.findRequiredViewAsType(source, R.id.headquarters_logo, "field 'mHeadquartersLogo'", ImageView.class);
        target.mHeadquartersName = finder.findRequiredViewAsType(source, R.id.headquarters_name, "field 'mHeadquartersName'", TextView.class);
        target.mHeadquartersTitle = finder.findRequiredViewAsType(source, R.id.headquarters_title, "field 'mHeadquartersTitle'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // This view is both the llNoNetwork field and the click source, so it is looked up once
        // and kept for unbind.
        view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork' and method 'onViewClicked'");
        target.llNoNetwork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        viewLlNoNetwork = view;
        // The listener is debounced, so quick repeated taps on this area call onViewClicked once.
        // Here the handler takes no view argument.
        viewLlNoNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.mHeadquartersLogo = null;
        target.mHeadquartersName = null;
        target.mHeadquartersTitle = null;
        target.mRecyclerView = null;
        target.llNoNetwork = null;

        // Detaching the listener drops the anonymous class that captured the activity.
        viewLlNoNetwork.setOnClickListener(null);
        viewLlNoNetwork = null;

        this.target = null;
    }
}
