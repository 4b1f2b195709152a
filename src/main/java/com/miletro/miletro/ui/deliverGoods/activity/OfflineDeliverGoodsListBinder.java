/*
 * Binds OfflineDeliverGoodsListActivity's refresh layout, list and no-network panel, and connects
 * the reload and back buttons. The clicked views are kept so unbind can detach their listeners.
 * unbind nulls the fields and clears target, and may run only once.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.ajguan.library.EasyRefreshLayout;
import com.miletro.miletro.R;

public class OfflineDeliverGoodsListBinder<T extends OfflineDeliverGoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View btnReloadView;

  private View ivBackView;

  /**
   * onBack binds iv_back.
   */
  public OfflineDeliverGoodsListBinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the view to the given type and names the field in the error if it is
    // missing.
    target.easyRl = finder.findRequiredViewAsType(source, R.id.easy_rl, "field 'easyRl'", EasyRefreshLayout.class);
    target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
    target.llNoNetwork = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onViewClicked'");
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here, so btn_reload is its only caller from this binder.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRl = null;
    target.rlCommon = null;
    target.llNoNetwork = null;

    // Listeners are removed before the view references are dropped.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // A null target marks the bindings as released.
    this.target = null;
  }
}
