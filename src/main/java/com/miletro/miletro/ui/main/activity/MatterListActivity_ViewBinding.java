/*
 * Binds the toolbar, refresh layout and list of MatterListActivity by id and nulls them in unbind.
 * A second unbind throws, since target is then null.
 */
package com.miletro.miletro.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class MatterListActivity_ViewBinding<T extends MatterListActivity> implements Unbinder {
  protected T target;

  public MatterListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with the quoted field
    // description.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.easyRefreshLayout = finder.findRequiredViewAsType(source, R.id.easy_refresh_layout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
