/*
 * Binds ExpressListActivity's list, goods image and count, and parcel and shipping text views into
 * its fields, and connects the back and share buttons. The constructor binds everything, keeping
 * the two clicked views. unbind nulls the fields, detaches both listeners and clears target; it
 * may run only once.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.miletro.miletro.R;

public class ExpressListBinder<T extends ExpressListActivity> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as released.
   */
  protected T target;

  private View ivBackView;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View ivShareView;

  /**
   * The back and share clicks bind iv_back and iv_share.
   */
  public ExpressListBinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the view to the given type; the quoted string names the field in the error
    // if the view is missing.
    target.rlCommon = finder.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", RecyclerView.class);
    target.mGoodsImageView = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mGoodsImageView'", ImageView.class);
    target.mGoodsCountView = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mGoodsCountView'", TextView.class);
    target.mTvParcel = finder.findRequiredViewAsType(source, R.id.tv_parcel, "field 'mTvParcel'", TextView.class);
    target.mTvShippingCompany = finder.findRequiredViewAsType(source, R.id.tv_shipping_company, "field 'mTvShippingCompany'", TextView.class);
    target.mTvShippingOrder = finder.findRequiredViewAsType(source, R.id.tv_shipping_order, "field 'mTvShippingOrder'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'shareHandle'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // shareHandle takes no view, so the click's source is not passed on.
        target.shareHandle();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCommon = null;
    target.mGoodsImageView = null;
    target.mGoodsCountView = null;
    target.mTvParcel = null;
    target.mTvShippingCompany = null;
    target.mTvShippingOrder = null;

    // Listeners are removed before their view references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // A null target makes later unbind calls fail at the guard.
    this.target = null;
  }
}
