/*
 * Puts the fragment's refresh layout and recycler view into its fields and clears them on unbind.
 */
package com.miletro.miletro.ui.recommendAward.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class RecommendAwardFragment_ViewBinding<T extends RecommendAwardFragment> implements Unbinder {
  protected T target;

  public RecommendAwardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.mEasyRl = finder.findRequiredViewAsType(source, R.id.easy_rl, "field 'mEasyRl'", EasyRefreshLayout.class);
    target.mRlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'mRlCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyRl = null;
    target.mRlCommon = null;

    this.target = null;
  }
}
