/*
 * Binds four views of MatterCommentDetailActivity by id and nulls them in unbind. It adds no
 * listeners, so unbind has nothing else to clear.
 */
package com.miletro.miletro.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class MatterCommentDetailActivity_ViewBinding<T extends MatterCommentDetailActivity> implements Unbinder {
  protected T target;

  public MatterCommentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mBodyLayout = finder.findRequiredViewAsType(source, R.id.body_layout, "field 'mBodyLayout'", RelativeLayout.class);
    // This screen's toolbar id is the lowercase toolbar, not the toolBar id that other screens
    // use.
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // pop_view is bound as a plain View, so any view type in the layout satisfies it.
    target.mPopView = finder.findRequiredViewAsType(source, R.id.pop_view, "field 'mPopView'", View.class);
    target.rlMatter = finder.findRequiredViewAsType(source, R.id.rl_matter, "field 'rlMatter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBodyLayout = null;
    target.mToolBar = null;
    target.mPopView = null;
    target.rlMatter = null;


    this.target = null;
  }
}
