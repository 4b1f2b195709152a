/*
 * Fills TeamOtherDataDetailActivity's toolbar, avatar, name and level fields from the source, and
 * clears them again in unbind. No listeners are attached, so binding is only lookups. Each lookup
 * throws when its id is missing or the view has another type.
 */
package com.miletro.miletro.ui.team.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

/**
 * Binds the views and listeners of TeamOtherDataDetailActivity.
 */
public class TeamOtherDataDetailActivityUnbinder<T extends TeamOtherDataDetailActivity> implements Unbinder {
    protected T target;

    public TeamOtherDataDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run once; a second call throws, because target is cleared at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.civAvatar = null;
        target.tvName = null;
        target.tvLevel = null;


        this.target = null;
    }
}
