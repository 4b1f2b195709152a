/*
 * ButterKnife binding for SystemMessageFragment: the constructor finds five views by id in source,
 * fills the fragment's fields and makes the no-network area a click target. unbind reverses this,
 * so it may run once; after that the binding holds no reference to the fragment.
 */
package com.miletro.miletro.ui.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

/**
 * Binds the system message list; a tap on the no-network area reloads (netReload).
 */
public class SystemMessageFragment_ViewBinding<T extends SystemMessageFragment> implements Unbinder {
  protected T target;

  private View noNetWorkView;

  public SystemMessageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEasyRl = finder.findRequiredViewAsType(source, R.id.easy_rl, "field 'mEasyRl'", EasyRefreshLayout.class);
    target.mRlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'mRlCommon'", RecyclerView.class);
    // This view serves both as a field and as a click target, so it is also kept in noNetWorkView
    // for unbind to detach the listener once the field is null.
    View view = finder.findRequiredView(source, R.id.no_net_work_area, "field 'mNoNetWorkArea' and method 'netReload'");
    target.mNoNetWorkArea = finder.castView(view, R.id.no_net_work_area, "field 'mNoNetWorkArea'", LinearLayout.class);
    noNetWorkView = view;
    // The debouncing listener skips repeat taps that come right after a handled one, so a fast
    // double tap sends only one reload request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netReload();
      }
    });
    target.mLlMessageSwitch = finder.findRequiredViewAsType(source, R.id.ll_message_switch, "field 'mLlMessageSwitch'", LinearLayout.class);
    target.mTvOpenSwitch = finder.findRequiredViewAsType(source, R.id.tv_open_switch, "field 'mTvOpenSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyRl = null;
    target.mRlCommon = null;
    target.mNoNetWorkArea = null;
    target.mLlMessageSwitch = null;
    target.mTvOpenSwitch = null;

    noNetWorkView.setOnClickListener(null);
    noNetWorkView = null;

    this.target = null;
  }
}
