/*
 * Binds OrderDetailActivity to its layout. The constructor fills thirteen view fields, from the
 * toolbar through the four action buttons, and gives each of the four action views a debounced
 * listener. Each listener passes the clicked view to onViewClicked, which tells them apart by id.
 * unbind nulls every field, detaches the four listeners and clears the target, so the activity's
 * fields are null afterwards and a second unbind throws.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class OrderDetailActivityUnbinder<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it before touching any field.
   */
  protected T target;

  /**
   * The four view fields below are kept only so unbind can remove their click listeners.
   */
  private View tvSeeLogisticsView;

  private View tvCancelOrderView;

  private View tvCancelRevokeView;

  private View tvShareLogisticsView;

  public OrderDetailActivityUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds each view by id and casts it. A required view that is absent
    // makes the lookup throw, with the quoted description in the message.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderUuid = finder.findRequiredViewAsType(source, R.id.tv_order_uuid, "field 'tvOrderUuid'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvReceiver = finder.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvGoodsSum = finder.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    target.llGoodsPics = finder.findRequiredViewAsType(source, R.id.ll_goods_pics, "field 'llGoodsPics'", LinearLayout.class);
    target.tvSeeLogistics = finder.findRequiredViewAsType(source, R.id.tv_see_logistics, "field 'tvSeeLogistics'", TextView.class);
    target.tvCancelOrder = finder.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvCancelRevoke = finder.findRequiredViewAsType(source, R.id.tv_cancel_revoke, "field 'tvCancelRevoke'", TextView.class);
    target.tvShareLogistics = finder.findRequiredViewAsType(source, R.id.tv_share_logistics, "field 'tvShareLogistics'", TextView.class);
    View view;
    // The four action buttons are looked up a second time for their listeners, so each listener is
    // on the same view as the matching target field.
    view = finder.findRequiredView(source, R.id.tv_see_logistics, "method 'onViewClicked'");
    tvSeeLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it on is what lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_revoke, "method 'onViewClicked'");
    tvCancelRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_logistics, "method 'onViewClicked'");
    tvShareLogisticsView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the activity holds no views once unbinding is done.
    target.toolBar = null;
    target.tvOrderState = null;
    target.tvOrderUuid = null;
    target.tvOrderTime = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.tvGoodsSum = null;
    target.llGoodsPics = null;
    target.tvSeeLogistics = null;
    target.tvCancelOrder = null;
    target.tvCancelRevoke = null;
    target.tvShareLogistics = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    tvSeeLogisticsView.setOnClickListener(null);
    tvSeeLogisticsView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvCancelRevokeView.setOnClickListener(null);
    tvCancelRevokeView = null;
    tvShareLogisticsView.setOnClickListener(null);
    tvShareLogisticsView = null;

    this.target = null;
  }
}
