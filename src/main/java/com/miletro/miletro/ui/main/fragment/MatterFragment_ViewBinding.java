/*
 * Connects MatterFragment to its layout. The constructor looks up the refresh layout, the list and
 * the add button by id and wires the button's click, and unbind clears all of it; unbind can run
 * only once.
 */
package com.miletro.miletro.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.ajguan.library.EasyRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;

public class MatterFragment_ViewBinding<T extends MatterFragment> implements Unbinder {
  protected T target;

  private View viewIvAddMatter;

  public MatterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws an error quoting the description when the id is missing or the view
    // has another type.
    target.easyRefresh = finder.findRequiredViewAsType(source, R.id.easy_refresh, "field 'easyRefresh'", EasyRefreshLayout.class);
    target.rvMatter = finder.findRequiredViewAsType(source, R.id.rv_matter, "field 'rvMatter'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_add_matter, "method 'onViewClicked'");
    viewIvAddMatter = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRefresh = null;
    target.rvMatter = null;

    // Once the listener is removed, the button no longer holds the fragment.
    viewIvAddMatter.setOnClickListener(null);
    viewIvAddMatter = null;

    this.target = null;
  }
}
