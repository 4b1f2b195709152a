/*
 * Binds DeliverGoodsListSearchActivity's search screen. It sets the keyword box, list, refresh
 * layout and two containers into fields, sends back and search clicks to onViewClicked, and sends
 * the keyboard's editor action to searchByKeyword. The views that got listeners are kept so unbind
 * can detach them. unbind may run only once.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;
import com.miletro.miletro.widget.ClearEditText;

public class DeliverGoodsListSearchUnbinder<T extends DeliverGoodsListSearchActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvSearchView;

  /**
   * Kept so unbind can remove the editor action listener from the same view.
   */
  private View etKeywordView;

  public DeliverGoodsListSearchUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // et_keyword is both a field and, further down, the source of editor actions; both lookups
    // return one view.
    target.etKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
    target.mEasyRl = finder.findRequiredViewAsType(source, R.id.mEasyRl, "field 'mEasyRl'", EasyRefreshLayout.class);
    target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_back and tv_search share onViewClicked, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_keyword, "method 'searchByKeyword'");
    etKeywordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned boolean tells the TextView whether the action was handled.
        return target.searchByKeyword(p0, p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKeyword = null;
    target.rlCommon = null;
    target.mEasyRl = null;
    target.rlSearch = null;
    target.llSearch = null;

    // Each listener is detached before its view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ((TextView) etKeywordView).setOnEditorActionListener(null);
    etKeywordView = null;

    this.target = null;
  }
}
